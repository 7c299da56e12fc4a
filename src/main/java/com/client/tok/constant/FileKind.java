/*
 * Two file kinds, each carrying its stored value, a folder name and an auto-accept flag; both
 * kinds here are auto-accepted.
 */
package com.client.tok.constant;

import com.client.tok.utils.StorageUtil;

/**
 * Kind of a transferred file: its db value (file_kind), where it is stored and whether it is
 * received without asking.
 */
public enum FileKind {
    /**
     * Stored values are explicit (0 and 2), not ordinals; a stored value with no constant here
     * reads back as null in MsgDao_Impl.
     */
    DATA(0, "received", true),
    NODES_FILE(2, "nodes", true);

    private final int kind;
    private final String folder;
    private final boolean autoAccept;

    FileKind(int kind, String folder, boolean autoAccept) {
        this.kind = kind;
        this.folder = folder;
        this.autoAccept = autoAccept;
    }

    public int getKind() {
        return kind;
    }

    /**
     * The folder path, ending with a separator.
     */
    public String getStorageDir() {
        // Resolves the folder through StorageUtil on every call instead of caching the path.
        return StorageUtil.getFolder(folder);
    }

    public boolean isAutoAccept() {
        return autoAccept;
    }
}
