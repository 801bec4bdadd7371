// Stand-in for the AWS SDK's AmazonServiceException (the AWS SDK is not served here).
package com.amazonaws;

/** An error answered by an AWS service, with its error code. */
public class AmazonServiceException extends RuntimeException {
    private String errorCode;

    public AmazonServiceException(String message) { super(message); }

    public AmazonServiceException(String message, Throwable cause) { super(message, cause); }

    public String getErrorCode() { return errorCode; }

    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
}
