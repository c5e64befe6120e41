// Stand-in of Bukkit's PermissionAttachmentInfo.
package org.bukkit.permissions;

/**
 * Holds only the attachment, unlike Bukkit's class, which also carries the permissible, permission
 * name and value.
 */
public class PermissionAttachmentInfo {
    private final PermissionAttachment attachment;

    public PermissionAttachmentInfo(PermissionAttachment attachment) {
        this.attachment = attachment;
    }

    public PermissionAttachment getAttachment() {
        return attachment;
    }
}
