package unnamed;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class JudeProperties extends BaseProperties{

	protected String filePath = null;
	/**
	 * This is static, so it is shared by all instances and set by the last setResourceBundle call.
	 * It stays 0 before that call, so findStereotypeColor finds nothing.
	 */
	private static int stereotypeCount = 0;
	private ResourceBundle resourceBundle;
		
	public JudeProperties() {
		// The file lives in the user's home directory. A missing or unreadable file is ignored,
		// leaving the properties empty.
		filePath = getHomeDir() + File.separator + "Jude.properties";
		try (FileInputStream in = new FileInputStream(filePath)) {
			load(in);
		}
		catch(Exception e) {}
	}
	
	private String getHomeDir() {
		return System.getProperty("user.home");
	}

	public void saveProperties() {
		// Write failures are swallowed, so a failed save is not reported.
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			store(out,null);
		}
		catch(Exception e) {}
	}

	public String getType(String key) {
		// The type defaults to "text", and the label defaults to the key itself.
		return getStringOrDefault(key + ".type","text");
	}
	
	public String getLabel(String key) {
		return getStringOrDefault(key + ".label",key);
	}


	/**
	 * ステレオタイプに対する色取得
	 *
	 */
	public Color findStereotypeColor(String stereotype) {
		// Entries 0 to count-1 are scanned, skipping empty names. The first case-insensitive match
		// wins and null means none. The stereotype must not be null.
		for( int i = 0; i < stereotypeCount; i++ ) {
			String slt = getText("uml.stereotype.name."+i);
			if (slt == null || slt.equals("")) continue;
			
			Color c = getColorValue("uml.stereotype.color."+i);
			if(stereotype.equalsIgnoreCase(slt)) {
				return c;
			}
		}
		return null;
	}

	public void setResourceBundle(ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
		// A negative count is clamped to 0. The bundle must be set before any lookup through
		// getResourceString, which only catches missing keys.
		stereotypeCount = getInt("uml.stereotype.num");
		if( stereotypeCount < 0 ) {
			stereotypeCount = 0;
		}
	}


	/**
	 * キーに対応する resourceBundle の value を取得
	 * 存在しない場合は<code>null</code>
	 *
	 * @param key キー
	 * @return key に対応する resourceBundle の value
	 */
	public String getResourceString(String key) {
		try {
			return resourceBundle.getString(key);
		}
		catch(MissingResourceException e) {
			System.out.println("Resource missing: " + key);
			return null;
		}
	}

	/**
	 * キーに対応する resourceBundle の value を取得
	 * 存在しない場合は 指定した文字列
	 *
	 * @param key キー
	 * @param defaultString 存在しない場合のデフォルト文字列
	 * @return key に対応する resourceBundle の value または 指定した文字列
	 */
	 public String getStringOrDefault(String key,String defaultString ){
		// Any failure, including an unset bundle or a non-string value, yields the default.
		try{
			return resourceBundle.getString(key);
		}
		catch(Exception e){
			return defaultString;
		}
	}


	/**
	 * キーに対応する resourceBundle の value を取得
	 * 存在しない場合は<code>null</code>
	 *
	 * @param key キー
	 * @return key に対応する resourceBundle の value
	 */
	public String getStringValue(String key) {
		return getResourceString(key);
	}


	/**
	 * キーに対応する resourceBundle の value を 整数として取得
	 *
	 * @param key キー
	 * @return key に対応する resourceBundle の value
	 */
	public int getInt(String key) {
	  return parseInt( getResourceString(key) );
	}

	/**
	 * キーに対応する resourceBundle の true/false の value を booleanとして取得
	 *
	 * @param key キー
	 * @return key に対応する resourceBundle の value (true/false)
	 */
	public boolean getBoolean(String key) {
		return parseBoolean( getResourceString(key) );
	}

	
	/**
	 * キーに対応する resourceBundle の value を Color として取得
	 *
	 * @param key キー
	 * @return key に対応する resourceBundle の value を Color オブジェクトとして
	 */
	public Color getColor(String key ) {
		return parseColor( getResourceString(key));
	}


	/**
	 * JudeProperties で管理される Properties に resourceBundle の 情報をコピー
	 *
	 * @param key キー
	 */
	public void copyBundleProperty(String key) {
		// A missing key leaves the properties unchanged.
		try {
			setProperty(key, resourceBundle.getString(key));
		} catch (Exception ex) {
		}
	}	

 	/**
 	 * 指定したキーのデータを取得
	 * JudeProperties で管理される Properties に データが存在しない場合は
	 * resourceBundle に同名のキーを持つデータを取得
	 *
 	 * @param key キー
 	 * @return JudeProperties または resourceBundle の Stringデータ
 	 */
	public String getText(String key ) {
		// Values in the properties file override those in the bundle.
		String value = getStringProperty(key);
		if(value == null) {
			value = getStringValue(key);
		}
		return value;
	}  

	/**
	 * 指定したキーのデータを Color として取得
	 * JudeProperties で管理される Properties に データが存在しない場合は
	 * resourceBundle に同名のキーを持つデータを取得
	 *
	 * @param key キー
	 * @return JudeProperties または resourceBundle の Colorオブジェクト
	 */
	public Color getColorValue(String key ) {
		Color color = getColorProperty(key);
		if(color == null) {
			color = getColor(key);
		}
		return color;
	}

	/**
	 * 指定したキーのデータを boolean値 として取得
	 * JudeProperties で管理される Properties に データが存在しない場合は
	 * resourceBundle に同名のキーを持つデータを取得
	 *
	 * @param key キー
	 * @return JudeProperties または resourceBundle の boolean値
	 */
	public boolean getBooleanValue(String key ) {
		String value = getStringProperty(key);
		if(value == null) {
			value = getStringValue(key);
		}
		return parseBoolean(value);
	}	
}
