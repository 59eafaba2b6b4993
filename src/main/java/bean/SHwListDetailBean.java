package bean;

import java.util.List;

/*
  {"items": [{"type": 1, "book_id": 0, "item_id": 0, "url": "string", "score": "string",
              "title": "string"}]}
  type 1 is a recording, 2 a listening; score is empty until the item is scored.
 */
public class SHwListDetailBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int type;
        private int book_id;
        private int item_id;
        private String url;
        private String score;
        private String title;

        public int getType() {
            return type;
        }

        public int getBook_id() {
            return book_id;
        }

        public int getItem_id() {
            return item_id;
        }

        public String getUrl() {
            return url;
        }

        public String getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }
    }
}
