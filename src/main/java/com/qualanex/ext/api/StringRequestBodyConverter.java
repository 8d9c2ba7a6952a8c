package com.qualanex.ext.api;

import g.b0;
import g.h0;

import h.e_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Sends the String unchanged as the request body, tagged as UTF-8 JSON; it is not quoted or
 * escaped.
 */
public class StringRequestBodyConverter implements j.h_2<String, h0> {

    private static final b0 MEDIA_TYPE_JSON = b0.f("application/json; charset=UTF-8");

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    StringRequestBodyConverter() {
    }

    @Override
    public h0 a(String value) throws IOException {

        e_2 buffer = new e_2();
        Writer writer = new OutputStreamWriter(buffer.j(), UTF8_CHARSET);
        writer.write(value);
        // Closing flushes the writer's encoded bytes into the buffer, which must happen before the
        // buffer is read below.
        writer.close();

        return h0.create(MEDIA_TYPE_JSON, buffer.K());
    }
}
