/*
 * Holds one cached file's magazine ID, path, display name and size.
 */
package com.rennenex.downloader;

public class CacheInfo {
    public int magazineId;
	public String path;
	public String displayName;
	public float sizeMB;
    // 漫画ID、表示名、パス、ファイルサイズ
}
