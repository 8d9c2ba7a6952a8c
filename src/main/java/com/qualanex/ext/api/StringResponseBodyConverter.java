package com.qualanex.ext.api;

import g.j0;

import java.io.IOException;

public class StringResponseBodyConverter implements j.h_2<j0, String> {

    @Override
    public String a(j0 body) throws IOException {
        // The finally block closes the body whether or not reading its text throws.
        try {
            return body.string();
        } finally {
            body.close();
        }
    }
}
