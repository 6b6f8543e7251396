package com.calrizo.objects.share;

/**
 * A public link as the sharing endpoints (GET sharing/{id}, POST sharing/{id}/public) return it:
 * the shared item's id, the share's type, whether it is the item's own share or an enclosing
 * folder's (childShareType), its link and when it was made.
 */
public final class Share {
    private String id;
    private ShareType type;
    private ChildShareType childShareType;
    private String publicLink;
    private String created;

    public String getId() {
        return id;
    }

    public ShareType getType() {
        return type;
    }

    public ChildShareType getChildShareType() {
        return childShareType;
    }

    public String getPublicLink() {
        return publicLink;
    }

    public String getCreated() {
        return created;
    }

    @Override
    public String toString() {
        return "Share(id=" + id + ", type=" + type + ", childShareType=" + childShareType + ", publicLink=" + publicLink + ")";
    }
}
