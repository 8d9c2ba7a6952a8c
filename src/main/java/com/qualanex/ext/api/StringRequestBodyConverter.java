/*
 * Converts a Retrofit request string into an OkHttp body. The string is encoded as UTF-8 bytes and
 * tagged with a JSON media type.
 */
package com.qualanex.ext.api;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class StringRequestBodyConverter implements retrofit2.Converter<String, RequestBody> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    StringRequestBodyConverter() {
    }

    @Override
    public RequestBody convert(String value) throws IOException {

        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
        writer.write(value);
        // Closing the writer flushes its internal buffer into the okio Buffer, so readByteString
        // only sees the full text after this point. A null value throws NullPointerException in
        // write.
        writer.close();

        return RequestBody.create(MEDIA_TYPE_JSON, buffer.readByteString());
    }
}
