/*
 * Downloads one file from a URL into a local file named after the URL's last path segment, over
 * plain HTTP (getFile) or HTTPS (getFileByHttps). Callers first call setUrl, which also derives
 * fileName, and setFilePath for the directory prefix; either fetch method then opens a connection
 * and hands its stream to loadData, which writes the file and disconnects. Connect or read
 * failures retry by recursion while errorTimeTemp is below 3. That counter is only ever
 * incremented, so the retry budget is shared by every download on one instance. A download returns
 * filePath + fileName on success and an empty string otherwise.
 */
package com.iss.vdoorservice.manager;

import android.content.Context;
import android.content.Intent;

import com.iss.vdoorservice.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class FileDownloadManager{  
    /**
     * Stays null until setUrl parses a URL; both fetch methods return "" while it is null.
     */
    private URL url;
    private HttpURLConnection myConnection = null;
    private HttpsURLConnection myHttpsConnection = null;
    private String fileName = "";
    private String filePath = "";
    /**
     * Byte offset where writing starts and where the Range header begins; loadData advances it per
     * chunk and resets it to 0 in its finally block.
     */
    private int nStartPos = 0;
    private static final String TAG = "CallDownloadManager";
    private Context m_context = null;
    /**
     * Retry counter: values 0, 1 and 2 allow another attempt, so one instance gets at most three
     * retries in its lifetime.
     */
    private int errorTimeTemp = 0;
    private int UPDATE_MACHINE_PORT = 21656;
    public FileDownloadManager(Context context){
    	this.m_context = context;
    }
    
    public void setUrl(String strUrl)   
    {   
        try {   
        	int islashIndex = strUrl.lastIndexOf("/") + 1;
        	int endIndex = strUrl.length();
        	fileName = strUrl.substring(islashIndex, endIndex);
        	URL url = new URL(strUrl);
        	Logger.debug(TAG,"ascII string is:" + url.toURI().toASCIIString());
          	this.url = new URL(url.toURI().toASCIIString());

          	Logger.debug(TAG,"Filename after change charset:" + this.url);
        } catch (MalformedURLException e) {   
        	e.printStackTrace();  
        	Logger.debug(TAG,e.toString());
        } catch (URISyntaxException e) {
			e.printStackTrace();
		}
    }
  
    public String getFile() throws Exception{
    	// Local result that shadows the field; an empty string signals failure to the caller.
    	String filePath = "";
    	// Starts at 1, so the path is returned only when loadData reports 0.
    	int bAbort = 1;
    	Logger.debug(TAG,"Ready to get file, url is=>" + url);
    	if(url == null)
    		return filePath;
    	Proxy proxyObj = Proxy.NO_PROXY;
    	// The two parts are joined directly, so filePath must end with a separator.
    	File file = new File(this.filePath + this.fileName);
    	RandomAccessFile oSavedFile = null;
    	try {
			// If this fails, oSavedFile stays null and loadData returns 1 without writing.
			oSavedFile = new RandomAccessFile(file, "rw");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Logger.debug(TAG,"Success to init save file!");
		myConnection = (HttpURLConnection) this.url.openConnection(proxyObj);   
		myConnection.setRequestMethod("GET");   
		myConnection.setDoInput(true);   
		myConnection.setDoOutput(true);  
		myConnection.setUseCaches(false);
		myConnection.setConnectTimeout(30*1000);
		myConnection.setReadTimeout(30*1000);
		myConnection.addRequestProperty("Content-Length", "0"); 
		// A Range header is sent only for a nonzero offset, e.g. 2048 gives "bytes=2048-".
		if (this.nStartPos != 0) 
		{
			String sProperty = "bytes=" + nStartPos + "-";
			myConnection.setRequestProperty("RANGE",sProperty);
		}
		try{
			myConnection.connect();   
		}catch(Exception e){
			Logger.debug(TAG,"SocketException occur");
			Logger.debug(TAG,"errorTimeTemp=" + errorTimeTemp );
			if(errorTimeTemp >= 3)
				return filePath;
			else
			{
				errorTimeTemp ++;
				// The recursive call reopens the file and the connection from scratch and returns
				// the inner attempt's result unchanged.
				return getFile();
			}
		}
		try{
			InputStream inputStream = myConnection.getInputStream();
		    // This may be -1 when the server sends no length; loadData only logs it and reads
		    // until end of stream.
		    int endPos = myConnection.getContentLength();
		    // loadData catches its own IOExceptions and returns 1, so this catch retries only
		    // failures thrown by getInputStream or getContentLength.
		    bAbort = loadData(inputStream, oSavedFile, endPos);
		}catch(Exception e){
			Logger.debug(TAG,"SocketException occur while input");
			Logger.debug(TAG,e.toString());
			if(errorTimeTemp >= 3)
				return filePath;
			else
			{
				errorTimeTemp ++;
			 	return getFile();
			}
		}
	    if(bAbort == 0)
	    {
	    	StringBuffer sb = new StringBuffer();
	    	sb.append(this.filePath).append(this.fileName);
	    	filePath = sb.toString();
	    }
	    
      return filePath;
    } 
    
    /**
     * Follows the same steps and retry rules as getFile, on an HttpsURLConnection that also sends
     * a User-Agent header.
     */
    public String getFileByHttps() throws Exception{
    	String filePath = "";
    	int bAbort = 1;
    	Logger.debug(TAG,"Ready to get file, url is=>" + url);
    	if(url == null)
    		return filePath;
    	// Prints both host names, then returns whatever the platform's default hostname verifier
    	// decides.
    	HostnameVerifier hv = new HostnameVerifier()  
		{  
			@Override
			public boolean verify(String urlHostName, SSLSession session){  
				System.out.println("Warning: URL Host: " + urlHostName + " vs. "  
				                   + session.getPeerHost());  
               return HttpsURLConnection.getDefaultHostnameVerifier().verify(urlHostName, session);  
			}  
		};  
		trustAllHttpsCertificates();  
    	Proxy proxyObj = Proxy.NO_PROXY;
    	File file = new File(this.filePath + this.fileName.trim());
    	RandomAccessFile oSavedFile = null;
    	try {
			oSavedFile = new RandomAccessFile(file, "rw");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Logger.debug(TAG,"Success to init save file!");
		myHttpsConnection = (HttpsURLConnection) this.url.openConnection(proxyObj);
		myHttpsConnection.setHostnameVerifier(hv);
		myHttpsConnection.setRequestMethod("GET");
		myHttpsConnection.setDoInput(true);
		myHttpsConnection.setDoOutput(true);
		myHttpsConnection.setConnectTimeout(30*1000);
		myHttpsConnection.setReadTimeout(30*1000);
		myHttpsConnection.setRequestProperty("User-Agent", "Internet Explorer");
		if (this.nStartPos != 0) 
		{
			String sProperty = "bytes=" + nStartPos + "-";
			myHttpsConnection.setRequestProperty("RANGE",sProperty);
		}
		try{
			myHttpsConnection.connect();   
		}catch(Exception e){
			if(errorTimeTemp >= 3)
				return filePath;
			else
			{
				errorTimeTemp ++;
				return getFileByHttps();
			}
		}
		try{
			InputStream inputStream = myHttpsConnection.getInputStream();
		    int endPos = myHttpsConnection.getContentLength();
		    bAbort = loadData(inputStream, oSavedFile, endPos);
		}catch(Exception e){
			if(errorTimeTemp >= 3)
				return filePath;
			else
			{
				errorTimeTemp ++;
			 	return getFileByHttps();
			}
		}
	    if(bAbort == 0)
	    {
	    	StringBuffer sb = new StringBuffer();
	    	sb.append(this.filePath).append(this.fileName);
	    	filePath = sb.toString();
	    }
	    
      return filePath;
    }
    /**
     * Installs, as the process-wide default for HttpsURLConnection, the socket factory of a TLS
     * context initialised with null key managers, trust managers and random source, so the
     * platform defaults apply.
     */
    private static void trustAllHttpsCertificates() throws Exception {
    	TrustManager[] trustAllCerts = new TrustManager[1];  
		TrustManager tm = new miTM();  
		trustAllCerts[0] = tm;
		SSLContext sc = SSLContext.getInstance("TLS");  
		sc.init(null, null, null);  
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory()); 
    }
    private static class miTM implements TrustManager,  
	   X509TrustManager{
		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}
		public boolean isServerTrusted(X509Certificate[] certs) {
			return true;
		}
		public boolean isClientTrusted(X509Certificate[] certs) {
			return true;
		}
		public void checkServerTrusted(X509Certificate[] certs, String authType)
		throws CertificateException {
			return;
		}
		public void checkClientTrusted(X509Certificate[] certs, String authType)
		throws CertificateException {
			return;
		} 
    }
    /**
     * Copies the stream into the file from nStartPos in 1024-byte chunks until read returns -1,
     * returning 0 on success and 1 on any failure.
     */
    private int loadData(InputStream inputStream, RandomAccessFile oSavedFile, int endPos){
    	int iStatus = 0;
        try 
        { 
            byte[] buffer = new byte[1024];   
            Logger.debug(TAG,"oSavedFile == null>>>" + (oSavedFile == null));
            Logger.debug(TAG,"endPos =" + endPos);
            if(oSavedFile!=null){  
                // Seeking makes a ranged response land at the same offset it was requested from.
                oSavedFile.seek(nStartPos);
                while(true){
                    int nRead = inputStream.read(buffer, 0, 1024);
                    if(nRead == -1)
                    	break;
                    Logger.debug(TAG,"nRead=" + nRead);
         		   	oSavedFile.write(buffer, 0, nRead);
         		   	nStartPos += nRead;
                }  
            	inputStream.close();
      		    oSavedFile.close();   
            }else
            	return 1;
            Logger.debug(TAG,"Success to read the file!");
            // The backslash escapes are applied to the fileName field itself, e.g. "a=b.apk"
            // becomes "a\=b.apk" inside the chmod command.
            fileName = fileName.replace("&", "\\&");
            fileName = fileName.replace("=", "\\=");
            String command = "chmod 777 "+this.filePath+this.fileName;
            sendChangeModUDP(command);
		} catch (IOException ioExcep) {     
			Logger.debug(TAG,"jeff test:" + ioExcep.getMessage());
			// Any IOException, including a read error, is reported with this no-space broadcast.
			Intent intent = new Intent("action.videophone.noSpaceLeft");
			
			m_context.sendBroadcast(intent);
			return 1;
		}catch (Exception e) {
	    	Logger.debug(TAG,e.toString());
	    	// Non-IO failures also clear the directory prefix held by this object.
	    	this.setFilePath("");
	    	e.printStackTrace();
			return 1;
	    }finally{
	    	// Runs on every path: resets the offset, closes both streams and disconnects whichever
	    	// connection field is set, checking the plain one first.
	    	nStartPos = 0;
	    	try{
	    		inputStream.close();
	    		if(oSavedFile != null)
	    			oSavedFile.close();
	    	}catch(IOException e){
	    		Logger.debug(TAG,e.toString());
	    	}
	    	if(myConnection != null){
	    		myConnection.disconnect();
	    		myConnection = null;
	    	}else if(myHttpsConnection != null){
	    		myHttpsConnection.disconnect();
	    		myHttpsConnection = null;
	    	}
	    }
	   return iStatus; 
    }
    
    public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String path) {
		this.filePath = path;
	}    
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * Builds a two-line "host: changemod" / "command:" message with CRLF line endings and only
	 * writes it to the debug log.
	 */
	private void sendChangeModUDP(String command){
   	 	StringBuffer strBuf = new StringBuffer();
   	 	strBuf.append("host: changemod\r\n" + 
   	 				  "command: " + command + "\r\n");
   	 	Logger.debug(TAG, "have send the message to changemod:\n" + strBuf.toString());
    }	
}
