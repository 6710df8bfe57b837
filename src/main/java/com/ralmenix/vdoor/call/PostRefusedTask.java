/*
 * Runnable that delivers a refusal code to the service's stored status listener when the
 * main-looper handler runs it.
 */
package com.ralmenix.vdoor.call;

class PostRefusedTask implements Runnable {

    final CallService service;
    final String message;

    PostRefusedTask(CallService service, String message) {
        this.service = service;
        this.message = message;
    }

    public void run() {
        service.notifyListener(message);
    }

}
