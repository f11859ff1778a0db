/*
 * Gives each market a string code from MarketTypeConsts, which toString returns and textValueOf
 * parses back.
 */
package com.beldetor.library.market;

public enum MarketType implements MarketTypeConsts {
	GooglePlay(GOOGLE_PLAY), SamsungApps(SAMSUNG_APPS), Other(OTHER);
	
	String value;
	
	MarketType(String value) {
		this.value = value;
	}
	
	/**
	 * Case-sensitive scan over every constant; null throws NullPointerException, an unknown code
	 * throws IllegalArgumentException.
	 */
	public static MarketType textValueOf(String value) {
		for (MarketType e : values()) {
			if (value.equals(e.value)) {
				return e;
			}
		}
		throw new IllegalArgumentException("No EnumWithValueOf for value: " + value);
	}
	
	public String toString() {
		return value;
	}
}
