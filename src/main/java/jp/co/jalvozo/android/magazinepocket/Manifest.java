package jp.co.jalvozo.android.magazinepocket;

public final class Manifest
{
	/**
	 * Holds the GCM message permission name as a string constant.
	 */
	public static final class permission
	{
	    /**
	     * Permission to use GCM Push Notification Service.
	     */
	    public static final String C2D_MESSAGE = "jp.rennenex.GCM.permission.C2D_MESSAGE";
	}
}
