// Stand-in for OkHttp 2.x's multipart request body under the obfuscated name the code uses; built by com.squareup.okhttp 2.7.5's MultipartBuilder.
package com.b.a;

import com.squareup.okhttp.MultipartBuilder;

import java.util.List;

public final class ac extends ai.Wrapped {
    public ac(aa type, String boundary, List<u> partHeaders, List<ai> partBodies) {
        super(build(type, boundary, partHeaders, partBodies));
    }

    private static com.squareup.okhttp.RequestBody build(aa type, String boundary, List<u> partHeaders,
            List<ai> partBodies) {
        MultipartBuilder builder = new MultipartBuilder(boundary).type(type.real);
        for (int k = 0; k < partBodies.size(); k++) {
            u headers = partHeaders.get(k);
            builder.addPart(headers == null ? null : headers.real, partBodies.get(k).real());
        }
        return builder.build();
    }
}
