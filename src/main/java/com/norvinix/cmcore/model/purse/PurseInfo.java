/*
 * Holds coin records in a list that starts empty, so callers can append without a null check.
 */
package com.norvinix.cmcore.model.purse;

import java.util.ArrayList;
import java.util.List;

/**
 * U币收支记录
 */
public class PurseInfo {
	public List<CoinRecord> items = new ArrayList<CoinRecord>();
}
