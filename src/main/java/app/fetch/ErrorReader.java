/*
 * Builds a failure report for an HTTP connection: getErrorMessage checks the status class and,
 * when it is not 2xx, joins the URL, the status code and the error-stream body that
 * readErrorStream reads. close disconnects the connection, so call it after the message has been
 * read.
 */
package app.fetch;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.ErrorLog;

/** Reads the error stream to extract a meaningful exception message. */
public class ErrorReader implements Closeable {
  public final HttpURLConnection connection;

  public ErrorReader(HttpURLConnection connection) {
    this.connection = connection;
  }

  public String getErrorMessage() {
    boolean success;
    try {
      // Integer division picks the status class: 204 / 100 is 2, a success, while 404 / 100 is 4.
      success = (connection.getResponseCode() / 100) == 2;
    } catch (IOException e) {
      // A status that cannot be read counts as a failure, so a message is still built.
      success = false;
    }

    try {
      return success
          ? null
          : "Unable to fetch "
          + connection.getURL()
          + ". Failed with "
          + connection.getResponseCode()
          + "\n"
          + readErrorStream(connection);
    } catch (IOException e) {
      ErrorLog.warning("get error failed ", e);
      // The exception's own message is returned in place of the report.
      return e.getMessage();
    }
  }

  public final String readErrorStream(HttpURLConnection connection) throws IOException {
    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
    StringBuilder report = new StringBuilder();
    try {
      String line;
      while ((line = reader.readLine()) != null) {
        // Each line gets a trailing newline, so a nonempty body ends with one.
        report.append(line).append('\n');
      }
    } finally {
      try {
        // Close errors are dropped, so they never replace the read result or the read exception.
        reader.close();
      } catch (Exception ignored) {
      }
    }
    return report.toString();
  }

  @Override
  public void close() {
    connection.disconnect();
  }
}
