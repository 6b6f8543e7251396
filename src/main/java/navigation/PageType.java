/*
 * Page kinds; fromCode maps the codes 1, 2, 3, 6, 7 and 8 to six of them and sends every other
 * code to Unknown.
 */
package navigation;

public enum PageType {
    Unknown,
    FileDetails,
    Briefcase,
    IxneVik,
    IxneVikSearch,
    Devices,
    VideoPlayer,
    SuspensionNotification,
    SidePanel,
    BriefcaseSearch,
    BackupSearch;

    public static PageType fromCode(int code) {
        return code == 2 ? Devices : code == 1 ? Briefcase : code == 3 ? IxneVik : code == 8 ? IxneVikSearch : code == 6 ? BriefcaseSearch : code == 7 ? BackupSearch : Unknown;
    }
}
