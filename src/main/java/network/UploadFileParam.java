/*
 * Describes one file upload: a request object, file name, optional media type and flags, plus
 * content given as a path, a byte array or an OkInputStream. The nested Builder collects the
 * shared fields, and each terminal method builds a fresh instance and attaches one content source.
 */
package network;

import com.squareup.okhttp.internal.io.OkInputStream;

import java.io.File;

/**
 * 上传文件的附加参数
 */
public class UploadFileParam {

    /**
     * A builder can be reused: every terminal call copies its current fields into a new
     * UploadFileParam.
     */
    public static class Builder {

        /**
         * 请求
         */
        public Object request;

        public String mediaType;

        public String fileName;

        public int flags;

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setFileName(String fileName) {
            if (fileName == null) {
                throw new NullPointerException("fileName param is null");
            }
            this.fileName = fileName;
            return this;
        }

        public Builder setMediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setRequest(Object request) {
            if (request == null) {
                throw new NullPointerException("request param is null");
            }
            this.request = request;
            return this;
        }

        /**
         * 文件路径
         */
        public UploadFileParam fromFile(File file) {
            if (file == null) {
                throw new NullPointerException("file is null");
            }
            // build runs first, so a missing fileName or request throws before the path is
            // recorded.
            UploadFileParam param = build();
            param.filePath = file.getAbsolutePath();
            return param;
        }

        /**
         * As with fromFile, the result carries only this source; filePath and stream stay null.
         */
        public UploadFileParam setContent(byte[] bytes) {
            if (bytes == null) {
                throw new NullPointerException("fileContent is null");
            }
            UploadFileParam param = build();
            param.content = bytes;
            return param;
        }

        /**
         * The stream is stored as given; nothing reads it here.
         */
        public UploadFileParam setStream(OkInputStream stream) {
            if (stream == null) {
                throw new NullPointerException("stream is null");
            }
            UploadFileParam param = build();
            param.stream = stream;
            return param;
        }

        /**
         * The setters reject null early, but these checks still catch fields that were never set;
         * mediaType may stay null and flags defaults to 0.
         */
        public final UploadFileParam build() {
            UploadFileParam param = new UploadFileParam();
            param.request = request;
            param.flags = flags;
            param.mediaType = mediaType;
            param.fileName = fileName;
            if (param.fileName == null) {
                throw new NullPointerException("fileName param is null");
            }
            if (param.request == null) {
                throw new NullPointerException("request param is null");
            }
            return param;
        }
    }

    public String getMediaType() {
        return mediaType;
    }

    public Object request;
    public String mediaType;
    /**
     * Each Builder terminal method sets exactly one of these three content fields, while build
     * alone sets none.
     */
    public String filePath;
    public byte[] content;
    public OkInputStream stream;
    public String fileName;
    public int flags;

    public Object getRequest() {
        return request;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public byte[] getContent() {
        return content;
    }

    public OkInputStream getStream() {
        return stream;
    }

    public int getFlags() {
        return flags;
    }
}
