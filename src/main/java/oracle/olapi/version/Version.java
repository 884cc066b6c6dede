package oracle.olapi.version;

public class Version
{
	// Cached client version, created lazily on first use
	private static Version s_clientVersion = null;
	
	/**
	 * The version to compare. Version arrays are of the format 
	 * {major, minor, ..., release}. The number of valid elements may vary and
	 * if so, trailing elements should be logically zero. For example, a version
	 * {10, 0, 0} is considered to be the same as the version {10, 0} (release 
	 * is logically zero). However, {10, 1} is later while {9, 2, 1} is earlier.
	 */
	private int[] m_versionArray = null;

	// Known version constants
	public static final int[] VERSION_10_0 = {10, 0};
	public static final int[] VERSION_10_1_0_3 = {10, 1, 0, 3};
	public static final int[] VERSION_10_1_0_4 = {10, 1, 0, 4};
	public static final int[] VERSION_10_1_0_5 = {10, 1, 0, 5};
	public static final int[] VERSION_10_2 = {10, 2};
	
	/**
	 * @param versionArray the version in the form {major, minor, ..., release}
	 */
	public Version(int[] versionArray)
	{
		// The caller's array is kept as is, so later changes to it change this version.
		m_versionArray = versionArray;
	}
	
	/**
	 * @param versionString version in the form "1.2.3"
	 */
	public Version(String versionString)
	{
		m_versionArray = parseVersionString(versionString);
	}
	
	/**
	 * @return a copy of the version array
	 */
	public final int[] getVersionArray()
	{
		return m_versionArray.clone();
	}
	
	/**
	 * @return the version as a string in the form "1.2.3"
	 */
	public String getVersionString()
	{
		StringBuffer sb = new StringBuffer();
		String dot = "";
		for (int i = 0; i < m_versionArray.length; ++i)
		{
			sb.append(dot);
			sb.append(m_versionArray[i]);
			dot = ".";
		}
		return sb.toString();
	}

	/**
	 * @param other the version to compare to
	 * @return true if this version is the same or later than other
	 */
	public boolean isSameOrLaterThan(Version other)
	{
		return isLhsSameOrLaterThanRhs(m_versionArray, other.m_versionArray);
	}
	
	/**
	 * @param lhs version array to compare to
	 * @return true if this version is the same or later than the given array
	 */
	public boolean isSameOrLaterThan(int[] lhs)
	{
		return isLhsSameOrLaterThanRhs(m_versionArray, lhs);
	}
	
	/**
	 * @return the client version if this version is the same or later than
	 * it, otherwise this version (i.e. the earlier of the two)
	 */
	public Version getClientCompatibleVersion()
	{
		Version clientVersion = getClientVersion();
		// Returns the earlier of the two versions; equal versions give the client instance.
		if (isSameOrLaterThan(clientVersion))
			return clientVersion;
		return this;
	}

	/**
	 * @return the client version, "10.2.0.3.0" unless set otherwise
	 */
	public static Version getClientVersion()
	{
		if (null == s_clientVersion)
			s_clientVersion = new Version("10.2.0.3.0");
		return s_clientVersion;
	}
	
	/**
	 * Set the client version
	 * 
	 * @param version an int array representing the version
	 */
	public static void setClientVersion(int[] version)
	{
		s_clientVersion = new Version(version);
	}
	
	/**
	 * Set the client version
	 * 
	 * @param newVersion a string description of an oracle version. 
	 *        	For example "10.0.1.2"
	 */
	public static void setClientVersion(String newVersion)
	{
		s_clientVersion = new Version(newVersion);
	}

	/**
	 * @param lhs one version array
	 * @param rhs other version array
	 * @return true if lhs is the same or later than rhs
	 */
	protected static boolean isLhsSameOrLaterThanRhs(int[] lhs, int[] rhs)
	{
		int i = 0;
		// Compares the common prefix; i is left at its shared length so the tail scan below starts
		// there.
		for (int I = Math.min(lhs.length, rhs.length); i < I; ++i)
		{
			if (lhs[i] > rhs[i])
				return true;
			if (lhs[i] < rhs[i])
				return false;
		}

		if (lhs.length == rhs.length)
			return true;

		// The longer array decides only if it has a non-zero trailing element
		int[] other = (lhs.length > rhs.length) ? lhs : rhs;
		// Same prefix, different lengths: {10, 2} against {10, 2, 0, 1} finds the 1 in rhs and
		// returns false, while {10, 2, 0} against {10, 2} finds only zeros and is equal.
		for (int I = other.length; i < I; ++i)
		{
			if (0 != other[i])
				return other == lhs;
		}
		// All trailing elements are zero, so the versions are equal and equal counts as later.
		return true;
	}
	
	/**
	 * @param versionString the version as a string in the form "1.2.3"
	 * @return the version as an array in the form {1, 2, 3}
	 */
	protected static int[] parseVersionString(String versionString)
	{
		int i = -1;
		int numberOfParts = 0;
		// The array holds one more part than the number of dots: "10.2.0.3.0" has four dots and
		// gives five parts.
		while (0 <= (i = versionString.indexOf('.', i + 1)))
		{
			++numberOfParts;
		}
		int[] parts = new int[numberOfParts + 1];
		
		i = 0;
		int start = 0;
		while (start < versionString.length())
		{
			int end = versionString.indexOf('.', start);
			if (end < 0)
				end = versionString.length();
			
			String part = versionString.substring(start, end);
			// A non-numeric part, or an empty one as in "10..2", makes parseInt throw
			// NumberFormatException.
			parts[i++] = Integer.parseInt(part);
			
			start = end + 1;
		}
		return parts;
	}
	
	public boolean supportsZeroBasedPositions() {
		return this.isSameOrLaterThan(VERSION_10_0);
	}
	
	public boolean supportsXMLProlog() {
		return this.isSameOrLaterThan(VERSION_10_1_0_3);
	}

	public boolean supportsDefinitionManagerTag() {
		return this.isSameOrLaterThan(VERSION_10_2);
	}
	
	public boolean supportsRecommendedMaterializations() {
		return this.isSameOrLaterThan(VERSION_10_2);
	}
	
}
