/*
 * Local UDP messaging on the loopback address: outgoing text goes either to the SIP wrapper or as
 * a UTF-8 datagram to a local port, and two listener threads receive datagrams on the SIP and
 * codec-engine ports. getInstance creates the singleton and starts the listeners; unInit stops
 * them and clears the singleton so a later getInstance starts afresh. Only codec-engine messages
 * are parsed into key/value arrays and passed to CodecController. callNotify launches a
 * notification activity and needs setContext to have been called first.
 */
package com.iss.vdoorservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.iss.codecengin.CodecController;
import com.iss.vdoorservice.wrapper.SipLibWrapper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDPMessageManager {
    private final static String TAG = "UDPMessageManager";
    private static DatagramSocket dataScoket = null;
    private static DatagramPacket dataPacket = null;
    private static byte buf[] = null;
    private static final String phoneAddr = "127.0.0.1"; 
    
    private static PortListenerThread sipListenThread;
    private static PortListenerThread codecEnginListenThread;
    
    private static UDPMessageManager instance;
    
    private static Context context;
    
    public static UDPMessageManager getInstance()
    {
        // First call creates and initialises the instance, which starts both listener threads.
        if (instance == null)
        {
            instance = new UDPMessageManager();
            instance.init();
        }
        return instance;
    }
    
    public void setContext(Context context){
    	UDPMessageManager.context = context;
    }
    
    public void init()
    {
    	try {
			// A failure to open this socket is ignored and the listener threads are still started.
			dataScoket = new DatagramSocket();
		} catch (Exception e) {
		}
        //Port listen thread with port 21312
        sipListenThread = new PortListenerThread(Constants.SIP_LISTEN_PORT);
        sipListenThread.start();
        
        codecEnginListenThread = new PortListenerThread(Constants.CODECENGIN_LISTEN_PORT);
        codecEnginListenThread.start();
    }
    
    public void unInit(){
		// Stop flags are set before the sockets close: closing makes a blocked receive throw, the
		// loop goes back to its test, sees stop and ends.
		sipListenThread.stop = true;
		codecEnginListenThread.stop = true;
		
		sipListenThread.l_dataScoket.close();
		codecEnginListenThread.l_dataScoket.close();
		
		// Clearing the instance makes the next getInstance build and start new listeners.
		instance = null;
		if (dataScoket != null) {
			dataScoket.close();
		}
		dataScoket = null;
		dataPacket = null;
    }
    
    public void sendMessage(String msg, int nPort){
		// The SIP port is served through SipLibWrapper instead of a datagram; any other port gets
		// a UDP packet to 127.0.0.1.
		if(Constants.SIP_SEND_PORT == nPort){
			SipLibWrapper.getInstance().sendMessage(msg);
		}else{
			try {
				byte[] data = msg.getBytes("utf8");

				dataPacket = new DatagramPacket(data, data.length, InetAddress.getByName(phoneAddr), nPort);
				dataPacket.setData(data);				
	
				// A new socket per message, closed in finally even if send throws; any error is
				// logged and the message is dropped.
				DatagramSocket tempDataScoket = new DatagramSocket();
				try {
					tempDataScoket.send(dataPacket);
				} finally {
					tempDataScoket.close();
				}
				Logger.debug(TAG, "DataSocket have send the message to port " + nPort + ":\r\n" + msg);
			} catch (Exception e) {
				Logger.error(TAG, e.toString());
			}
		}
    }    
    
    private static void checkParamKey(String keyActual, String keyExpeced) throws Exception
    {
        // Throws with both keys in the message text when they differ.
        if (!keyActual.equals(keyExpeced))
        {
            throw new Exception("Message parse error, the key " + keyActual + " is not " + keyExpeced);
        }
    }
    
    /**
     * @brief eNotifyActivity object invoke method 
     * @param nNotifyType emType
     */
    public static void callNotify(int nNotifyType)
    {
    	Logger.debug(TAG, "eNotifyActivity object is invoked with nType=" + nNotifyType);
    	
    	Intent intentAction = new Intent("android.intent.action.MAIN");    
    	
    	ComponentName comName = new ComponentName("com.iss.vdoor", "com.iss.vdoor.ui.NotifyActivity");
        intentAction.setComponent(comName);
        intentAction.putExtra("VdoorNotify", nNotifyType);    
        // NEW_TASK lets the activity start from a non-activity context such as a service;
        // CLEAR_TOP brings an existing instance forward instead of stacking another.
        intentAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	context.startActivity(intentAction);
    }
    
    
    /**
     * @brief Listen a port to receive message
     */
    private static class PortListenerThread extends Thread
    {
        private volatile boolean stop = false;
        private volatile DatagramSocket l_dataScoket = null;
        private DatagramPacket l_dataPacket = null;
        private int listenPort;
        
        public PortListenerThread(int port)
        {
        	this.listenPort = port;
        	try {
        		// Binds to loopback only; if binding fails the socket stays null and run returns
        		// at once.
        		this.l_dataScoket = new DatagramSocket(this.listenPort, InetAddress.getByName(phoneAddr));
			} catch (Exception e) {
				Logger.error(TAG, e.toString());
			}
        }
        
        @Override 
        public void run()
        {
        	if (this.l_dataScoket == null) {
        		Logger.error(TAG, "Port listen thread with port " + Integer.toString(this.listenPort) + " has no socket.");
        		return;
        	}
        	Looper.prepare();
        	Logger.debug(TAG, "Port listen thread with port " + Integer.toString(this.listenPort) + " has started.");
			while(!stop)
			{
                try
                {
                	// A fresh 8 KB buffer for each receive; a longer datagram is cut to this size.
                	byte[] buf = new byte[8*1024];
                    try {
                        this.l_dataPacket = new DatagramPacket(buf, buf.length, InetAddress.getByName(phoneAddr), this.listenPort);
					} catch (Exception e) {
					}
					try {
						this.l_dataScoket.receive(this.l_dataPacket);
					} catch (IOException e) {
						// Any receive error, including the one caused by unInit closing the
						// socket, returns to the loop test so the stop flag is checked.
						continue;
					}               
					
					// Decoded with the platform default charset, using only the received length of
					// the buffer.
					String receiveMsg = new String(this.l_dataPacket.getData(), 0, this.l_dataPacket.getLength());
					
					try {                							
						// Only the codec-engine port has a handler; text received on the SIP port
						// is read and discarded.
						switch(this.listenPort)
						{
							case Constants.CODECENGIN_LISTEN_PORT:
								receiveMsgForCodecEngin(receiveMsg, this.listenPort);
								break;
								
							default:
								break;
						}                        
	                } catch (Exception e) {
	                	e.printStackTrace();
	                }
                }
                catch (Exception e) {
                	Logger.debug(TAG, e.toString());
                    e.printStackTrace();
                }
			}   
            Looper.myLooper().quit();
            Looper.loop();    	
        }
        
        private void receiveMsgForCodecEngin(String message, int fromPort) throws Exception
        {
        	Logger.debug(TAG, "Receive message to codec engin from port " + fromPort + ":\n " + message);
        	
 			// Each CRLF line is split at ": " into a key and the text after it, e.g. "Cmd: Start"
 			// then "Id: 3" gives keys Cmd, Id and values Start, 3; a line with no separator gets
 			// an empty value, and text after a second separator is dropped.
 			String[] params = message.split("\r\n");
        	String[] keys = new String[params.length];
        	String[] values = new String[params.length];        
        	
            //parse message content
        	for (int i = 0; i < params.length; i++)
            {
                String[] ir = params[i].split(": ");

                keys[i] = ir[0];
                if (ir.length > 1)
                {
                    values[i] = ir[1];
                }
                else
                {
                    values[i] = "";
                }

                if (keys[i] == null || values[i] == null)
                {
                    throw new Exception("Message parse error: a param with content " + params[i] + " is not in form of key: value");
                }
            }
        	
        	// Keys and values go as parallel arrays, so index i of each comes from the same line.
        	CodecController.getInstance().handleMessage(keys, values);
        }
    }
}
