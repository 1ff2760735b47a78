package com.norlano.GasApp.utils;

import java.io.File;
import java.net.URLConnection;

public class FileUtils {

    /** The MIME type of the file, from its name. */
    public static String getMediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }
}
