// Backend stand-in: files. Uploaded images (avatars, journal photos) are kept in the state and
// served at uploads/{name}; the seed's pictures (relative paths such as "images/topic-sleep.png")
// are served at images/{name} as small plain PNGs coloured from the name, so every image URL the
// app gets points back at this server.
package com.ixviro.backend.api;

import com.ixviro.backend.ApiError;
import com.ixviro.backend.Request;
import com.ixviro.backend.Response;
import com.ixviro.backend.Router;
import com.ixviro.backend.state.State;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public final class FilesApi {
    private final State state;

    public FilesApi(State state) {
        this.state = state;
    }

    public void register(Router router) {
        router.addPublic("GET", "uploads/{name}", this::upload);
        router.addPublic("GET", "images/{name}", this::image);
    }

    /** Stores an uploaded part and returns its relative path ("uploads/<name>"), resolved by State.url. */
    static String store(State state, String prefix, Request.Part part) {
        String type = part.contentType == null || part.contentType.isBlank() ? sniff(part.content) : part.contentType;
        String extension = type.contains("png") ? ".png" : type.contains("gif") ? ".gif" : ".jpg";
        String name = prefix + "-" + state.nextId() + extension;
        state.uploads.put(name, new State.Upload(type, part.content));
        return "uploads/" + name;
    }

    private Response upload(Request req) {
        State.Upload upload = state.uploads.get(req.path("name"));
        if (upload == null) throw ApiError.notFound("No file " + req.path("name") + ".");
        return Response.bytes(upload.contentType(), upload.bytes());
    }

    private Response image(Request req) {
        String name = req.path("name");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xffff) / (float) 0xffff;
        int rgb = Color.HSBtoRGB(hue, 0.35f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Response.bytes("image/png", out.toByteArray());
    }

    private static String sniff(byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "image/png";
        }
        if (bytes.length > 2 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') return "image/gif";
        return "image/jpeg";
    }
}
