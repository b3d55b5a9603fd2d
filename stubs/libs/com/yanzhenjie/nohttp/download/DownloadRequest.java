// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): a download of a URL into folder/fileName;
// isRange resumes a partly downloaded file, isDeleteOld replaces an existing one.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

public class DownloadRequest extends Request<String> {
    final String folder;
    final String fileName;
    final boolean isRange;
    final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod method, String folder, String fileName, boolean isRange, boolean isDeleteOld) {
        super(url, method);
        this.folder = folder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    @Override
    protected String parseResponse(Headers headers, byte[] body) {
        return null;
    }
}
