/*
 * Address and value of one register; the constructor leaves slaverId at zero.
 */
package com.cysania.customer.utils.bluetooth;

public class ModbusRegister {

	public int addr;
	public int value;
	public int slaverId;

	public ModbusRegister(int addr, int value) {
		this.addr = addr;
		this.value = value;

	}

}
