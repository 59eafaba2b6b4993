package bean;

/*
  {"build": 0, "force": false, "link": "string"}
  build is the newest version code; link is the APK to download.
 */
public class VersionBean {
    private int build;
    private boolean force;
    private String link;

    public int getBuild() {
        return build;
    }

    public boolean isForce() {
        return force;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "VersionBean{build=" + build + ", force=" + force + ", link='" + link + "'}";
    }
}
