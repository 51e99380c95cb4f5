package app.filestore;

/**
 * File Extensions
 */
public enum FileFormat
{
	JSON(".json"),
	ZIP(".zip");


	//Temporary file suffix for this format
	public String tempFileName() {
		// Yields the extension with a ".temp" prefix, e.g. JSON gives ".temp.json", so the real
		// extension stays last.
		return ".temp" + extension;
	}

	//FileExtension syntax (.<name>)
	public final String extension;

	FileFormat(String extension)
	{
		this.extension = extension;
	}

	@Override
	public String toString()
	{
		return extension;
	}
}
