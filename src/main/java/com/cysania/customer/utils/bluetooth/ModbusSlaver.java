/*
 * Holds length registers at consecutive addresses from start, each created with value zero, and
 * reads or writes one by scanning for its address.
 */
package com.cysania.customer.utils.bluetooth;

import java.util.ArrayList;

public class ModbusSlaver {

	private ArrayList<ModbusRegister> regs = new ArrayList<>();

	public int addr = 0;
	public int start = 0;
	public int length = 0;

	public ModbusSlaver(int addr, int start, int length) {
		this.addr = addr;
		this.start = start;
		this.length = length;

		for (int i = this.start; i < this.start + this.length; i++)
			regs.add(new ModbusRegister(i, 0));

	}

	public boolean setRegister(int registaddr, int regvalue) {
		// The scan stops at the first match; with start 100 and length 3 the addresses are 100 to
		// 102, so 103 returns false.
		for (int i = 0; i < length; i++) {
			if (regs.get(i).addr == registaddr) {
				regs.get(i).value = regvalue;
				return true;
			}
		}
		return false;
	}

	public int getRegister(int registerAddr) {
		for (int i = 0; i < length; i++) {
			if (regs.get(i).addr == registerAddr) {
				return regs.get(i).value;
			}
		}
		// Also returned when no register has the address, so a stored -1 reads the same as a miss.
		return -1;
	}
}
