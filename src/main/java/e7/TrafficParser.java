package e7;

import java.util.List;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface TrafficParser {

	/**
	 * parse raw data to traffic segments
	 * @param data - raw traffic data
	 * @return the parsed traffic segments
	 */
	public List<TrafficSegment> parse(String data); 
	
}
