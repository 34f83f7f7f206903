/*
 * Holds an upload response of result code, message, file path, file configuration and attachment
 * UUID, with a toString that prints them all.
 */
package com.lannemex.myapplication.bean;

public class FileUploadEntity {

    private int result_code;
    private String fileConfig;
    private String filePath;
    private String result_msg;
    private String attachUUID;

    @Override
    public String toString() {
        // Prints every field and quotes the four strings. Unset strings appear as 'null', so a
        // fresh object prints result_code=0, fileConfig='null' and so on.
        return "FileUploadEntity{" +
                "result_code=" + result_code +
                ", fileConfig='" + fileConfig + '\'' +
                ", filePath='" + filePath + '\'' +
                ", result_msg='" + result_msg + '\'' +
                ", attachUUID='" + attachUUID + '\'' +
                '}';
    }

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getFileConfig() {
        return fileConfig;
    }

    public void setFileConfig(String fileConfig) {
        this.fileConfig = fileConfig;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public String getAttachUUID() {
        return attachUUID;
    }

    public void setAttachUUID(String attachUUID) {
        this.attachUUID = attachUUID;
    }
}
