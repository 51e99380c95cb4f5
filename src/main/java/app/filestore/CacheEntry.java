package app.filestore;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface CacheEntry extends Closeable
{
	//Whether the entry is cached
	boolean isCached();

	/**
	 * Name of the entry; callers close it through Closeable when done with the stream.
	 */
	String getName();

	//Returns entry's path
	String getPath();

	//Open entry's stream
	InputStream openStream() throws IOException;
}
