// Stands in for the host app that loads this plug-in: its image picker.
package com.solnorix.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.solnorix.phantom.communication.IService;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * 宿主的选图服务（服务名 "SelectImageService"）：call("selectImage", activity, json, callback)。
 * 替身没有相册和相机，"选中"的是一张新画的小图，写到 files/business_dir/file_name，再把路径回传。
 */
public class SelectImageService implements IService {

    @Override
    public Object call(String method, Object... args) throws Exception {
        if (!"selectImage".equals(method)) {
            throw new UnsupportedOperationException(method);
        }
        JSONObject params = new JSONObject((String) args[1]);
        File dir = new File(((Activity) args[0]).getFilesDir(), params.getString("business_dir"));
        dir.mkdirs();
        File file = new File(dir, params.getString("file_name"));
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        ((HostService.Callback) args[2]).onData(file.getAbsolutePath());
        return null;
    }
}
