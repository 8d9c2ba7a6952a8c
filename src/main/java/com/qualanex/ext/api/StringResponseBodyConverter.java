/*
 * Reads a Retrofit response body fully as a string, and closes the body even when reading throws.
 */
package com.qualanex.ext.api;

import okhttp3.ResponseBody;

import java.io.IOException;

public class StringResponseBodyConverter implements retrofit2.Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody body) throws IOException {
        try {
            return body.string();
        } finally {
            body.close();
        }
    }
}
