package com.ralmenix.smartcommunity.ui.adapter;

/**
 * Defers a call to updateDeliveryStatus on the adapter, using the two stored indexes.
 */
class UpdateDeliveryStatusRunnable implements Runnable {
	final int secondIndex;
	final int firstIndex;
	final ChatMessageAdapter outer;
	UpdateDeliveryStatusRunnable(ChatMessageAdapter outer, int first, int second) {
		this.outer = outer;
		this.firstIndex = first;
		this.secondIndex = second;
	}

	@Override
	public void run() {
		outer.updateDeliveryStatus(firstIndex, secondIndex);			
	}
}
