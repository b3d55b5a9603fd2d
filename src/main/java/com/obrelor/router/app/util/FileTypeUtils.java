package com.obrelor.router.app.util;

import com.obrelor.router.app.R;

import java.util.HashMap;

/**
 * Maps lowercase extensions to USB file-type icons. Later addItem calls overwrite earlier keys, so
 * "asf", listed for music and video, resolves to the video icon.
 */
public class FileTypeUtils {

    private static HashMap<String, Integer> fileExtToIcons = new HashMap<String, Integer>();

    static {
        addItem(new String[] {"mp3", "flac", "wma", "asf", "fla", "flc", "m4a"
                , "aac","m4p", "wav", "ogg", "pcm"}, R.mipmap.usb_type_icon_music);

        addItem(new String[] {"mpg", "mpeg","avi", "divx", "asf", "wmv", "mp4", "m4v",
                "mts", "m2ts", "m2t", "mkv", "vob", "ts","flv", "xvid", "mov", "3gp",
                "rmvb"}, R.mipmap.usb_type_icon_video);

        addItem(new String[] {"jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp"}, R.mipmap.usb_type_icon_picture);

        addItem(new String[] {"txt"}, R.mipmap.usb_type_icon_txt);

        addItem(new String[] {"xls", "xlsx"}, R.mipmap.usb_type_icon_xls);

        addItem(new String[] {"pptx", "ppt"}, R.mipmap.usb_type_icon_ppt);

        addItem(new String[] {"docx", "doc"}, R.mipmap.usb_type_icon_doc);

        addItem(new String[] {"pdf"}, R.mipmap.usb_type_icon_pdf);

        addItem(new String[] {"zip", "mtz", "rar", "7z", "arj", "gz" , "z"}, R.mipmap.usb_type_icon_zip);

        addItem(new String[] {"exe"}, R.mipmap.usb_type_icon_exe);

        addItem(new String[] {"apk"}, R.mipmap.usb_type_icon_apk);

        addItem(new String[] {"html"}, R.mipmap.usb_type_icon_html);

        addItem(new String[] {"dmg"}, R.mipmap.usb_type_icon_dmg);

        addItem(new String[] {"torrent"}, R.mipmap.usb_type_icon_bt);

        addItem(new String[] {"dir"}, R.mipmap.usb_type_icon_folder);
    }

    /**
     * Keys are stored lowercased. A null array adds nothing, but a null entry inside it throws.
     */
    private static void addItem(String[] exts, int resId) {
        if (exts != null) {
            for (String ext : exts) {
                fileExtToIcons.put(ext.toLowerCase(), resId);
            }
        }
    }

    /**
     * @param ext 名字
     * @param type 格式
     */
    public static int getFileType(String ext, String type) {
        // 通过文件名进行类型判断
        Integer extIcon = fileExtToIcons.get(Utils.getExtFromFileName(ext).toLowerCase());
        // 通过文件格式进行类型判断
        Integer typeIcon = fileExtToIcons.get(type.toLowerCase());
        // The extension taken from the name wins over the type, except for folders ("dir"). Both
        // are compared lowercased, and type must be non-null. Anything matching neither gets the
        // unknown icon.
        if(extIcon != null && !"dir".equalsIgnoreCase(type)){
            return extIcon;
        }
        if(typeIcon != null){
            return typeIcon;
        }
        return R.mipmap.usb_type_icon_unknow;
    }


    /**
     * Folders pass "dir" as type, so a folder named "song.mp3" still gets the folder icon.
     */
    public static int getSDFileLogo(String ext,boolean isFolder){
        return getFileType(ext,isFolder?"dir":ext);
    }
}
