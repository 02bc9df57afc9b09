/*
 * Reruns ConfigLoad for either file; the message reload then also calls MessageManager.reload.
 */
package com.tordevio.sgc.data;

import com.tordevio.sgc.managers.MessageManager;

public class ConfigReload {
	
	public static void reloadMessage(){
		ConfigLoad.loadMessages();
		MessageManager.reload();
	}
	
	public static void reloadPlayerPoints(){
		ConfigLoad.loadPoints();
	}
}
