/*
 * Unchecked exception holding a server status code and error text, both also written into its
 * message.
 */
package ru.weltelor.android.afisha.api;

public final class StatusException extends RuntimeException {
  public long status;
  private String errorText;

  public StatusException(long status, String errorText) {
    super("Status is " + status + " and error text is '" + errorText + "'");
    this.status = status;
    this.errorText = errorText;
  }
}
