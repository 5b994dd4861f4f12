/*
 * Wraps one token string in the field newToken, which getToken reads and setToken replaces.
 */
package com.widget.miaotu.http.bean;

public class TokenBeanNew {
    public TokenBeanNew(String token) {
        newToken = token;
    }

    public String getToken() {
        return newToken;
    }

    public void setToken(String token) {
        newToken = token;
    }

    private String newToken;

}
