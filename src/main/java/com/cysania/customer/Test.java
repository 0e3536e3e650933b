/*
 * Prints hello world when run as a standalone Java program.
 */
package com.cysania.customer;

public class Test {

    public static void main(String [] args){
        System.out.println("hello world");
	}
}
