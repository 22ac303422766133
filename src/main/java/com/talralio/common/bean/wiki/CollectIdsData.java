/*
 * Wraps a single list of seq_uuid strings; the getter returns the stored reference, which is null
 * until set.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class CollectIdsData implements Serializable {
	private List<String> seq_uuid;
	
	public List<String> getSeq_uuid() {
		return seq_uuid;
	}
	
	public void setSeq_uuid(List<String> seq_uuid) {
		this.seq_uuid = seq_uuid;
	}
}
