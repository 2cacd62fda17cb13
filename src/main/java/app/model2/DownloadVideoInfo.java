/*
 * Serializable holder for one downloaded video size as a long, which is zero until it is set.
 */
package app.model2;

import java.io.Serializable;

public class DownloadVideoInfo implements Serializable
{

	private long downloadVideoSize;

	public long getDownloadVideoSize()
	{
		return downloadVideoSize;
	}

	public void setDownloadVideoSize(long downloadVideoSize)
	{
		this.downloadVideoSize = downloadVideoSize;
	}
}
