/*
 * Maps file extensions to icon resource ids for file listings. A static block fills one shared
 * lower-case lookup table when the class loads. getFileType looks up the extension taken from the
 * file name first, then a caller-given type key, and falls back to the unknown icon. getSDFileLogo
 * passes "dir" as that key for folders.
 */
package com.obrelor.old.router.util;

import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.R;

import java.util.HashMap;

public class FileTypeUtils {
	/**
	 * Keys are lower-case extensions without the dot. A key listed twice keeps the later id, so
	 * "asf", listed under both audio and video, resolves to the video icon.
	 */
	private static HashMap<String, Integer> fileExtToIcons;

	static {
		fileExtToIcons = new HashMap<String, Integer>();
		//音频
		addItem(new String[]{"mp3","flac","wma","asf","fla","flc","m4a","aac","m4p","wav","ogg","pcm"}, R.mipmap.usb_type_icon_music);
		//视频
		addItem(new String[]{"mpg","mpeg","avi","divx","asf","wmv","mp4","m4v","mts","m2ts","m2t","mkv","vob","ts","flv","xvid","mov","3gp","rmvb"}, R.mipmap.usb_type_icon_video);
		//图片
		addItem(new String[]{"jpg","jpeg","gif","png","bmp","wbmp","webp"}, R.mipmap.usb_type_icon_picture);
		//文本
		addItem(new String[]{"txt"}, R.mipmap.usb_type_icon_txt);
		addItem(new String[]{"xls","xlsx"}, R.mipmap.usb_type_icon_xls);
		addItem(new String[]{"pptx","ppt"}, R.mipmap.usb_type_icon_ppt);
		addItem(new String[]{"docx","doc"}, R.mipmap.usb_type_icon_doc);
		addItem(new String[]{"pdf"}, R.mipmap.usb_type_icon_pdf);
		//压缩包
		addItem(new String[]{"zip","mtz","rar","7z","arj","gz","z"}, R.mipmap.usb_type_icon_zip);
		addItem(new String[]{"exe"}, R.mipmap.usb_type_icon_exe);
		addItem(new String[]{"apk"}, R.mipmap.usb_type_icon_apk);
		addItem(new String[]{"html"}, R.mipmap.usb_type_icon_html);
		addItem(new String[]{"dmg"}, R.mipmap.usb_type_icon_dmg);
		addItem(new String[]{"torrent"}, R.mipmap.usb_type_icon_bt);
		addItem(new String[]{"dir"}, R.mipmap.usb_type_icon_folder);

	}

	//将一种类型的文件全部存到HashMap中去
	private static void addItem(String[] exts, int resId) {
		if (exts != null) {
			for (String ext : exts) {

				// Lower-casing here pairs with the lower-casing of lookups in getFileType, which
				// makes matches case-insensitive.
				fileExtToIcons.put(ext.toLowerCase(), resId);
			}
		}
	}

	//获取资源文件logo
	/**
	 * @param
	 * filename 带后缀名
	 * fileExt 文件夹的后缀名为"dir"
	 */

	public static int getFileType(String filename, String fileExt) {
		// 文件夹使用统一资源文件，fileExt="dir"
		Integer resourceImg1,resourceImg2;
			String extName=com.obrelor.router.network.net.util.Utils.getExtFromFileName(filename).toLowerCase();
			resourceImg1 = fileExtToIcons.get(extName);
		// fileExt is lower-cased without a null check, so callers must pass a non-null value.
		resourceImg2= fileExtToIcons.get(fileExt.toLowerCase());

		// The filename's extension wins over fileExt, except for folders: a folder named "clip.mp4"
		// still gets the folder icon.
		if(resourceImg1!=null && !"dir".equalsIgnoreCase(fileExt)){
			return resourceImg1;
		}else if(resourceImg2!=null){
			return resourceImg2;
		}else{
			return R.mipmap.usb_type_icon_unknow;
		}
	}

	public static int getSDFileLogo(String name, boolean isDir) {
		// For files the whole name doubles as the fallback key, so it matches only when the name
		// itself equals a key, e.g. a file literally named "pdf". "Song.MP3" resolves through its
		// extension "mp3" to the music icon.
		return getFileType(name, isDir ? "dir" : name);
	}

}
