/*
 * Gives each cached file format its extension, dot included, which toString also returns.
 */
package app.fetch;

public enum FileFormat {
  JSON(".json"),
  ZIP(".zip");

  public final String extension;

  FileFormat(String extension) {
    this.extension = extension;
  }

  @Override
  public String toString() {
    return extension;
  }
}
