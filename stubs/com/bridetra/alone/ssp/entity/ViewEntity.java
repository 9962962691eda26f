// Stand-in for the ad SDK's ad request: the type, position, direction and seat id that it is given.
package com.bridetra.alone.ssp.entity;

public class ViewEntity {
	private int type;
	private int postion;
	private int direction;
	private int seatId;

	public void setType(int type) { this.type = type; }
	public int getType() { return type; }
	public void setPostion(int postion) { this.postion = postion; }
	public int getPostion() { return postion; }
	public void setDirection(int direction) { this.direction = direction; }
	public int getDirection() { return direction; }
	public void setSeatId(int seatId) { this.seatId = seatId; }
	public int getSeatId() { return seatId; }
}
