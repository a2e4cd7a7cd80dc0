package jalvirix.qqqqq.downloader.all.vdown.apps;

/**
 * One app of the app lists: its name, the logo that Glide loads and its package.
 */
public class AppData {
    private String name;
    private String logo;
    private String pakage;

    AppData(String name, String logo, String pakage) {
        this.name = name;
        this.logo = logo;
        this.pakage = pakage;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPakage() {
        return pakage;
    }
}
