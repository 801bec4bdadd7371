// Stand-in for the AWS SES model class Body (the AWS SDK is not served here).
package com.amazonaws.services.simpleemail.model;

public class Body {
    private Content text;
    private Content html;

    public Body withText(Content text) { this.text = text; return this; }

    public Body withHtml(Content html) { this.html = html; return this; }

    public Content getText() { return text; }

    public Content getHtml() { return html; }
}
