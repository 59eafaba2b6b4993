package bean;

import java.util.List;

/*
  One page of a picture book:
  {"name": "string", "img": "string", "text": "string", "audios": ["string"],
   "recorder_url": null, "score": null}
  recorder_url and score are null until the page has been recorded and scored.
 */
public class HuibenInfoBean {
    private String name;
    private String img;
    private String text;
    private List<String> audios;
    private String recorder_url;
    private String score;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public List<String> getAudios() {
        return audios;
    }

    public String getRecorder_url() {
        return recorder_url;
    }

    public String getScore() {
        return score;
    }
}
