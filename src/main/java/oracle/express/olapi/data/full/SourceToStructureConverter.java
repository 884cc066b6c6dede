/*
 * Serializes a tree of source definitions into a flat list of definition union adapters that refer
 * to each other by list position. It also gathers the metadata objects reached through hidden
 * definitions, so that finishup can write them as XML. localConvertDefinitionTree calls
 * convertDefinition on a root and on each input source; convertDefinition dispatches through
 * acceptVisitor to the visitXXX methods, which call back into convertDefinition for every child.
 * The current union, added flag and modified flag are shared state that each convertDefinition
 * call saves, resets and restores around its visit. A map from definition to index persists across
 * rounds: localReset starts a new round by clearing the list and demoting map values, and recover
 * drops every entry that holds a list index.
 */
package oracle.express.olapi.data.full;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ComparisonRuleEnum;
import oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ConstantListValuesUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92Union;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.DynamicDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.JoinDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.MetadataDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.RangeDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.RecursiveJoinDefinitionStruct;
import oracle.express.idl.ExpressOlapiDataSourceModule.ValueDefinitionStruct;
import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.XMLWriter;
import oracle.olapi.Debug;
import oracle.olapi.data.source.AliasDefinition;
import oracle.olapi.data.source.ConstantListDefinition;
import oracle.olapi.data.source.DistinctDefinition;
import oracle.olapi.data.source.DynamicDefinition;
import oracle.olapi.data.source.ExtractDefinition;
import oracle.olapi.data.source.HiddenDefinition;
import oracle.olapi.data.source.JoinDefinition;
import oracle.olapi.data.source.PositionDefinition;
import oracle.olapi.data.source.RangeDefinition;
import oracle.olapi.data.source.RecursiveJoinDefinition;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SourceDefinition;
import oracle.olapi.data.source.ValueDefinition;
import oracle.olapi.metadata.MetadataToXMLConverter;
import oracle.olapi.metadata.MetadataToXMLConverterPrior10105;
import oracle.olapi.metadata.mdm.MdmSource;
import oracle.olapi.metadata.mdm.MdmSourceDefinition;

/**
 * <code>SourceToStructureConverter</code> converts source definitions into
 * a list of definition unions and collects the metadata objects they
 * reference for XML generation.
 * 
 * The converter keeps a mapping of source definition to index so that only
 * definitions that are new or changed get a new entry in the definition
 * union list; unchanged definitions keep the index they already have.
 * Negative map values mark definitions that have no entry in the current
 * list (see the constants below).
 */  
public final class SourceToStructureConverter extends SourceConverter {
	
	/**
	 * Adapters in creation order; a definition's index is its adapter's position here, because
	 * addDefinition appends the adapter and takes the next count in the same step.
	 */
	private List m_DefinitionUnionList = new ArrayList();
	/**
	 * Indices of input sources, appended by localConvertDefinitionTree only when the conversion
	 * reports a change; getInputSourceIndexArray reads them back as a primitive array.
	 */
	private List m_InputSourceIndexList = new ArrayList();
	/**
	 * Keys are SourceDefinition objects; values are Short list indices (zero or more) or the
	 * negative markers defined at the end of the class. The map survives localReset, which only
	 * rewrites its values.
	 */
	private Map m_SourceToIndexMap = new HashMap();
	/**
	 * Next index to hand out; it stays equal to the size of m_DefinitionUnionList, since
	 * localReset clears both and addDefinition grows both together.
	 */
	private short m_Count;

	// The definition union currently being filled by the visitXXX methods.
	// When it is null, the visitors only walk their inputs without
	// serializing anything.
	private DefinitionUnionAdapter m_CurrentDefinitionUnion = null;
	// this bool indicates whether or not a definition has been changed 
	// or not - - it is particularly useful for serializing dynamics.
	private boolean m_CurrentDefinitionModified = false;	
	
	// set when a definition was added to the definition union list
	private boolean m_CurrentDefinitionAdded = false;
	

	/**
	 * @param manager
	 */
	protected SourceToStructureConverter(DefinitionManager manager) {
		super(manager);
		// Field initializers, including the null one for this field further down, run before this
		// line, so this assignment is the one that holds. Hidden definitions register metadata
		// with this converter and finishup writes it out.
		m_MetadataToXMLConverter = new MetadataToXMLConverterPrior10105();
	}

	/**
	 * Appends the adapter, gives it the next index and records that index in the map, replacing
	 * any marker. It also sets the added flag, which tells convertDefinition not to overwrite the
	 * entry with -1 afterwards.
	 */
	private Short addDefinition(
		DefinitionUnionAdapter adapter,
		SourceDefinition definition) {
		getDefinitionUnionList().add(adapter);		
		Short index = newIndex();
		getSourceToIndexMap().put(definition, index);
		setCurrentDefinitionAdded(true);
		return index;
	}

	/**
	 * Maps the integer comparison rule of a join to the IDL enum: 0 SELECT, 1 ASC, 2 DESC, 3
	 * XSREMOVE, 4 ASCNULLSFIRST, 5 DESCNULLSLAST; any other value gives null, which is passed
	 * unchanged into the join structs.
	 */
	private static ComparisonRuleEnum convertComparisonRuleEnum(
		int comparisonRule) {
		switch(comparisonRule) {
			case 0:
				 return ComparisonRuleEnum.SELECT;		
			case 1:
				 return ComparisonRuleEnum.ASC;	
			case 2:
				return ComparisonRuleEnum.DESC;
			case 3:
				return ComparisonRuleEnum.XSREMOVE;	
			case 4:
				return ComparisonRuleEnum.ASCNULLSFIRST;							
			case 5:
				return ComparisonRuleEnum.DESCNULLSLAST;	
			default:	
				return null;
			
		}
	}

	/**
	 * Returns early when the definition already has an entry this round (index zero or more), or
	 * was walked this round (-1) and the caller needs no index. Otherwise the visit runs with the
	 * shared state reset. An unseen definition gets a full adapter that becomes current, so its
	 * visitor serializes it. A known definition that must be referenced gets an adapter carrying
	 * only its ID, and its visitor walks the children without serializing. Example: an unseen
	 * definition with count 3 gets index 3 and the adapter at position 3.
	 */
	private Short convertDefinition(
		SourceDefinition definition,
		boolean needsDefinitionUnion) {
			
		Short idx = getIndex(definition);				
			
		if(null != idx &&
			(idx.shortValue() >= 0 ||
			( -1 == idx.shortValue() && !needsDefinitionUnion))) { 
			
			// The definition is already serialized (or visited this round);
			// still propagate that it was modified this round.
			if (isModifiedThisRound(definition)) {			 	
			 	setCurrentDefinitionModified(true);
			} 
			
			return idx;
		}
		
		// save the current state so that it can be restored after
		// visiting this definition
		DefinitionUnionAdapter saved = getCurrentDefinitionUnion();		
		// Nested conversions run from inside the visitors, so the caller's union, added flag and
		// modified flag must survive this visit; losing the union would make the caller's visitor
		// skip writing its own struct.
		boolean saved2 = isCurrentDefinitionAdded();
		boolean saved3 = isCurrentDefinitionModified();
		
		resetCurrentDefinitionState();		

		// s is 1 when the map already holds a marker or index for the definition, and 0 when the
		// definition is unseen.
		int s =	(null != idx) ? 1 : 0;

		// if the definition doesn't exist yet -- no index
		// or if it has an index but a definition union is needed
		if(0 == s || needsDefinitionUnion) {
			
			DefinitionUnionAdapter adapter = createDefinitionUnion((ExpressDataProvider) definition.getDataProvider());
			
			idx = addDefinition(adapter, definition);
			
			if (0 != s) {
				// Known definition (marker -1, -2 or -3) that a parent must point to: the entry
				// carries only the source ID and is not made current, so the visit below
				// serializes nothing into it.
				adapter.idOnly(definition.getSource().getID());
			} else  {			
				setCurrentDefinitionUnion(adapter);
				// Since this is a new source definition - it is definitely changed
				setCurrentDefinitionModified(true);

			}
		} 
		
		// Dispatches to the matching visitXXX method, which converts the children through
		// visitDefinition and fills the current union if there is one.
		definition.acceptVisitor(this, null);
		
		if (isCurrentDefinitionModified()) {									
			// Recording the change lets a later early return in this same round still report that
			// the definition was modified.
			markAsModified(definition);
		} 
				
		if (!isCurrentDefinitionAdded()) {
			// No adapter was added at this level, so the definition is marked as walked this
			// round; a later call that needs no index then returns early without walking it again.
			getSourceToIndexMap().put(definition, new Short((short) -1));
		}		
		
		// return whatever we got saved to previous spot
		setCurrentDefinitionUnion(saved);
		setCurrentDefinitionAdded(saved2); 		
		// ensure cannot be turned off if it was set on 
		if(!isCurrentDefinitionModified()) {
			setCurrentDefinitionModified(saved3);			
		}
		
		// For a new or referenced definition this is the adapter's index; when s was 1 and no
		// adapter was needed, it is the value the map held before the visit.
		return idx;
	}
	
	private final void resetCurrentDefinitionState() {
		setCurrentDefinitionModified(false);
		setCurrentDefinitionUnion(null);
		setCurrentDefinitionAdded(false);
	}
	
	/**
	 * The root gets a full or ID-only entry when definitionWasReset is true; otherwise it is
	 * serialized only if unseen. Each input source always gets an index, collected in order. The
	 * indices are appended to the input list only when the result is true, meaning the caller
	 * already flagged a measure or property derivation or some definition in the tree was
	 * modified. The locked-definitions list is emptied before every return.
	 */
	protected final boolean localConvertDefinitionTree(
		SourceDefinition def,
		Source[] inputSources,
		boolean definitionWasReset,
		boolean alreadyMeasureOrPropertyDerivation,
		List lockedSourceDefinitions) {
		// Starts from a clean state so that flags left by an earlier tree cannot leak into this
		// result.
		resetCurrentDefinitionState();
		convertDefinition(def, definitionWasReset);
		List temp = new ArrayList();
		for(int i = 0; i < inputSources.length; i++) {
			temp.add(
				convertDefinition(
					inputSources[i].getDefinition(),
					true));
		}
		boolean result =
			alreadyMeasureOrPropertyDerivation
				|| isCurrentDefinitionModified();
				
		
		if(result) {
			getInputSourceIndexList().addAll(temp);
		}
		lockedSourceDefinitions.clear();
		return result;
	}
	
	/**
	 * The first element's type decides the branch, and every element is then cast to that type.
	 * Source elements are converted even when newPath is false and union stays null, so they are
	 * still walked. Literal lists return null in that case because nothing is serialized. An empty
	 * list has no first element and falls through to the short branch, which produces an empty
	 * short sequence.
	 */
	private ConstantListValuesUnion createConstantListValuesUnion(
		List args,
		boolean newPath) {
		ConstantListValuesUnion union = null;
		if(newPath) {
			union = new ConstantListValuesUnion();
		}
		Object test = null;
		if(!args.isEmpty()) {
			test = args.get(0);
		} 
		if(test instanceof SourceDefinition) {
			populateConstantListValuesUnionWithSources(args, union);		
		} else {
			if(!newPath) {
				return null;
			}
			DataSequenceUnion data = new DataSequenceUnion();
			union.literals(data);			
			if(test instanceof String) {
				populateConstantListValuesUnionWithStrings(args, data);
			} else if(test instanceof Date) {
				populateConstantListValuesUnionWithDates(args, data);				
			} else if(test instanceof Boolean) {
				populateConstantListValuesUnionWithBooleans(args, data);				
			} else if(test instanceof Integer) {
				populateConstantListValuesUnionWithIntegers(args, data);				
			} else if(test instanceof Double) {
				populateConstantListValuesUnionWithDoubles(args, data);								
			} else if(test instanceof Float) {
				populateConstantListValuesUnionWithFloats(args, data);												
			} else {
				// Any first element not matched above must be a Short; the assertion also lets an
				// empty list through.
				Debug._assert(args.isEmpty() || test instanceof Short);
				populateConstantListValuesUnionWithShorts(args, data);												
			}						
		}
		return union;
	}

	/**
	 * The union type depends on the data provider passed in, so each adapter is built for the
	 * server version of the definition being added.
	 */
	private DefinitionUnionAdapter createDefinitionUnion(ExpressDataProvider dp) {
		// servers later than 9.2.0.3.0 get the post-9.2 union
		if(dp.isServerVersionLaterThan(new int[] {9, 2, 0, 3, 0})) {
			return new DefinitionUnionAdapter(new DefinitionPost92Union());	
		} else {
			return new DefinitionUnionAdapter(new DefinitionUnion());
		}				
	}

	/**
	 * Demotes every map value at the start of a new round: an index (0 or more) or -1 becomes -2,
	 * and -2 or -3 becomes -3. Example: values 4, -1 and -2 become -2, -2 and -3. No entries are
	 * removed here, so convertDefinition still knows these definitions and can emit ID-only
	 * entries for them.
	 */
	private void flushIndices() {
		// shared values, so no new Short is allocated per entry
		final Short _PARTIALLY_VISITED = new Short((short) -2);
		final Short _UNVISITED = new Short((short) -3);
		
		Iterator it = getSourceToIndexMap().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			short s = ((Short) entry.getValue()).shortValue();
			if (s != -2 && s != -3) {
				entry.setValue(_PARTIALLY_VISITED);
			} else {
				entry.setValue(_UNVISITED);
			}
			
		}
	}

	private short getCount() {
		return m_Count;
	}
	
	private final DefinitionUnionAdapter getCurrentDefinitionUnion() {
		return m_CurrentDefinitionUnion;
	}
	
	/**
	 * <code>getDefinitionUnionList</code> 
	 * 
	 * This returns a list of DefinitionUnion objects.  The index of a source
	 * definition is the position of its DefinitionUnion in this list.
	 * 
	 * @return the list of definition unions
	 */
	public List getDefinitionUnionList() {
		return m_DefinitionUnionList;
	}
	
	private Short getIndex(SourceDefinition def) {		
		return (Short) getSourceToIndexMap().get(def);
	}

	private boolean isCurrentDefinitionAdded() {
		return m_CurrentDefinitionAdded;
	}
	
	private void setCurrentDefinitionAdded(boolean val) {
		m_CurrentDefinitionAdded = val;
	}
	
	private boolean isCurrentDefinitionModified() {
		return m_CurrentDefinitionModified;
	}
	
	private void setCurrentDefinitionModified(boolean val) {
		m_CurrentDefinitionModified = val;
	}
		
	/**
	 * Copies the Short indices into a short array in list order; its length equals the number of
	 * collected input indices.
	 */
	short[] getInputSourceIndexArray() {
		List temp = getInputSourceIndexList();
		short[] idarray = new short[temp.size()];
		Iterator it = temp.iterator();
		for(int counter = 0; it.hasNext(); counter++) {
			Short s = (Short) it.next();
			idarray[counter] = s.shortValue();
		}
		return idarray;
	}

	private List getInputSourceIndexList() {
		return m_InputSourceIndexList;
	}
	
	private Map getSourceToIndexMap() {
		return m_SourceToIndexMap;
	}

	/**
	 * Returns the current count boxed and then increments it, so the first index after a reset is
	 * 0.
	 */
	private Short newIndex() {
		Short index = new Short(m_Count);
		m_Count++;
		return index;
	}
	
	private void populateConstantListValuesUnionWithBooleans(List args, DataSequenceUnion literals) {
		boolean[] bools = new boolean[args.size()];
		for(int i = 0; i < bools.length; i++) {
			bools[i] = ((Boolean) args.get(i)).booleanValue();
		}
		literals.booleanValues(bools);
	}
	
	/**
	 * Date.getTime is in milliseconds, and dividing by 1000 truncates toward zero: 1500 ms gives 1
	 * and -1500 ms gives -1. The long result is then narrowed to int.
	 */
	private void populateConstantListValuesUnionWithDates(List args, DataSequenceUnion literals) {
		int[] dates = new int[args.size()];
		for(int i = 0; i < dates.length; i++) {
			// remove the lower three digits because we represent dates as a 
			// 32 bit long in number of seconds
			dates[i] = (int) ( ((Date) args.get(i)).getTime() / 1000 );
		}
		literals.dateValues(dates);		
	}
	
	private void populateConstantListValuesUnionWithDoubles(List args, DataSequenceUnion literals) {
		double[] doubles = new double[args.size()];
		for(int i = 0; i < doubles.length; i++) {
			doubles[i] = ((Double) args.get(i)).doubleValue();
		}
		literals.doubleValues(doubles);		
	}
	
	private void populateConstantListValuesUnionWithFloats(List args, DataSequenceUnion literals) {
		float[] floats = new float[args.size()];
		for(int i = 0; i < floats.length; i++) {
			floats[i] = ((Float) args.get(i)).floatValue();
		}
		literals.floatValues(floats);		
	}
	
	/**
	 * Java int values go into the longValues sequence of the literals union.
	 */
	private void populateConstantListValuesUnionWithIntegers(List args, DataSequenceUnion literals) {
		int[] integers = new int[args.size()];
		for(int i = 0; i < integers.length; i++) {
			integers[i] = ((Integer) args.get(i)).intValue();
		}
		literals.longValues(integers);		
	}

	private void populateConstantListValuesUnionWithShorts(List args, DataSequenceUnion literals) {
		short[] shorts = new short[args.size()];
		for(int i = 0; i < shorts.length; i++) {
			shorts[i] = ((Short) args.get(i)).shortValue();
		}
		literals.shortValues(shorts);		
	}

	/**
	 * With no union, because the parent is not being serialized, each source element is walked
	 * without needing an index. With a union, each element must get an index, and the indices are
	 * stored in element order as sequence references.
	 */
	private void populateConstantListValuesUnionWithSources(List args, ConstantListValuesUnion union) { 
		int size = args.size();
		if(null == union) {
			boolean definitionUnionNeeded = false;
			for(int i = 0; i < size; i++) {
				visitDefinition( (SourceDefinition) args.get(i),
					definitionUnionNeeded);				
			}
		} else {			
			short[] indices = new short[size];
			for(int i = 0; i < size; i++) {
				boolean definitionUnionNeeded = true;
				indices[i] = visitDefinition((SourceDefinition) args.get(i), 
					definitionUnionNeeded);
			}
			union.sequenceIndices(indices);			
		}
	}
	
	private void populateConstantListValuesUnionWithStrings(List args, DataSequenceUnion literals) {
		String[] strings = new String[args.size()];
		for(int i = 0; i < strings.length; i++) {
			strings[i] = (String) args.get(i);
		}
		literals.wstringValues(strings);		
	}
	
	/**
	 * Removes every map entry whose value is an index (0 or more) and keeps the negative markers,
	 * so the next conversion treats those definitions as unseen and gives them full entries. Keys
	 * are gathered first because removing entries while iterating the entry set would make the
	 * iterator throw ConcurrentModificationException.
	 */
	final void recover() {
		List toRemove = new ArrayList();
		Iterator it = getSourceToIndexMap().entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if(((Short) entry.getValue()).shortValue() >= 0) {
				toRemove.add(entry.getKey());
			}
		}
		it = toRemove.iterator();
		while(it.hasNext()) {
			getSourceToIndexMap().remove(it.next());
		}
	}


	/**
	 * 
	 * Clears State without reallocating memory
	 * 
	 */
	protected final void localReset() {				
		// The list is cleared and the count reset so that new indices start at 0 again, and
		// flushIndices turns old indices into markers so none of them point into the emptied list.
		getDefinitionUnionList().clear();	
		getInputSourceIndexList().clear();
		flushIndices();
		resetCount();
	}
	
	private void resetCount() {
		m_Count = 0;
	}
	
	private void setCount(short val) {
		m_Count = val;
	}
	
	private void setCurrentDefinitionUnion(DefinitionUnionAdapter du) {
		this.m_CurrentDefinitionUnion = du;
	}
	
	private void setIndex(SourceDefinition def, Short index) {		
		getSourceToIndexMap().put(def, index);
	}


	/**
	 * Pattern shared by the visitors: dull is true when this definition's own adapter is being
	 * filled. Children are converted first and need an index only when dull; the struct that
	 * refers to them by index is written afterwards. Example: a new alias at index 2 whose base is
	 * unseen gives the base index 3, then writes an alias struct with its ID and 3.
	 */
	public Object visitAliasDefinition(AliasDefinition definition, Object obj) {
		boolean dull = (null != getCurrentDefinitionUnion());
		short idx =visitDefinition(definition.getBase(), dull);
		if(dull) {
			getCurrentDefinitionUnion().aliasDefinition(
				new BaseOnlyDefinitionStruct( 
					definition.getSource().getID(), idx));
		}
		return null;
	}

	public Object visitConstantListDefinition(
		ConstantListDefinition definition,
		Object obj) {
		// Source-valued elements are walked even without a current union, so their modifications
		// and metadata still count.
		boolean dull = (null != getCurrentDefinitionUnion());		
		ConstantListValuesUnion union =
			createConstantListValuesUnion(definition.getElements(), dull);
		if(dull) {
			getCurrentDefinitionUnion().constantListDefinition(
				new ConstantListDefinitionStruct(
					definition.getSource().getID(),
					union));
		}
		return null;
	}

	/**
	 * Unboxes the index from convertDefinition; every caller uses it only when it asked for an
	 * index.
	 */
	private short visitDefinition(
		SourceDefinition definition,
		boolean needsDefinitionUnion) {
		Short idx = convertDefinition(definition,  needsDefinitionUnion);			
		return idx.shortValue();
	}

	public Object visitDistinctDefinition(
		DistinctDefinition definition,
		Object obj) {
		boolean dull = (null != getCurrentDefinitionUnion());				
		
		short idx = visitDefinition(definition.getBase(), dull);
		if(dull) {
			getCurrentDefinitionUnion().distinctDefinition(
				new oracle.express.idl.ExpressOlapiDataSourceModule.BaseOnlyDefinitionStruct( 
					definition.getSource().getID(),
					idx));
		}						
		return null;
	}

	public Object visitDynamicDefinition(
		DynamicDefinition definition,
		Object obj) {
		// A dynamic definition can be reached with no current union, for example as an ID-only
		// reference or while only walking. A change in the current transaction still gets it a
		// full entry: a new adapter is added for it and made current. Because addDefinition sets
		// the added flag, convertDefinition keeps this index in the map instead of writing -1.
		boolean dull = (null != getCurrentDefinitionUnion());		
		if(!dull) {
			// no definition union yet: serialize the dynamic if it was modified
			if (definition.isModified(getTransaction())) {
				dull = true;
				DefinitionUnionAdapter du =
					createDefinitionUnion((ExpressDataProvider) definition.getDataProvider());
				setCurrentDefinitionUnion(du);
				addDefinition(du, definition);
				setCurrentDefinitionModified(true);
			} 
		}
		short idx = visitDefinition(definition.getCurrent(), dull);
		if(dull) {			
			// Registers the cursor lock with the template only when the dynamic definition is
			// being serialized.
			definition.getTemplate().addCursorLock(getCursorLock());
			getCurrentDefinitionUnion().dynamicDefinition(
				new DynamicDefinitionStruct(
					definition.getSource().getID(),
					idx));
		}
		return null;
	}

	public Object visitExtractDefinition(
		ExtractDefinition definition,
		Object obj) {
		boolean dull = (null != getCurrentDefinitionUnion());				
		
		short idx =visitDefinition(definition.getBase(), dull);
		if(dull) {
			getCurrentDefinitionUnion().extractDefinition(
				new BaseOnlyDefinitionStruct( 
				definition.getSource().getID(),
				idx));
		}								
		return null;
	}

	public Object visitHiddenDefinition(
		HiddenDefinition definition,
		Object obj) {
		
		// Registration happens whether or not a union is current, so a newly added metadata object
		// marks the tree modified even when nothing is serialized here. The list passed in is
		// discarded after the call.
		if (definition instanceof MdmSourceDefinition) {
			// register the metadata object for XML generation; a newly added
			// object marks the current definition as modified
			MdmSource src = ((MdmSourceDefinition) definition).getMdmSource();
			ArrayList list = new ArrayList();

			if(getMetadataToXMLConverter().addMetadataObject(src, list)) {
				setCurrentDefinitionModified(true);
			}
		} 

		boolean dull = (null != getCurrentDefinitionUnion());				
		if(dull) {
			// The struct names the metadata provider's ID and the source's persistent ID, so the
			// metadata object is identified by these values rather than by a list index.
			String drilledOut = definition.getSource().getMetadataProvider().getID();
			String id = definition.getSource().getPersistentID();
			getCurrentDefinitionUnion().hiddenDefinition(
				new MetadataDefinitionStruct( 
				definition.getSource().getID(), drilledOut, id));
		}
		
		return null;		
	}

	/**
	 * Children are converted in the order base, joined, comparison; unseen ones take indices in
	 * that order after the join's own, so the list is built in pre-order. Example: a new join at
	 * index 0 with three unseen leaf children gives them 1, 2 and 3.
	 */
	public Object visitJoinDefinition(JoinDefinition definition, Object obj) {
		boolean dull = (null != getCurrentDefinitionUnion());				
		
		short base = visitDefinition(definition.getBase(), dull);
		short join = visitDefinition(definition.getJoined(), dull);
		short comp = visitDefinition(definition.getComparison(), dull);		
		if(dull) {
			ComparisonRuleEnum cre = 
				convertComparisonRuleEnum(definition.getComparisonRule());
			
			getCurrentDefinitionUnion().joinDefinition(
				new JoinDefinitionStruct(
					definition.getSource().getID(),
					base,
					join,
					comp,
					cre,				
					definition.isVisible()));
		}
		return null;
	}
		
	/**
	 * Works like the join visitor, with the parent definition converted fourth; the recursion
	 * options are copied from the definition unchanged.
	 */
	public Object visitRecursiveJoinDefinition(	
		RecursiveJoinDefinition definition,
		Object obj) {		
		boolean dull = (null != getCurrentDefinitionUnion());	
		short base = visitDefinition(definition.getBase(), dull);
		short join = visitDefinition(definition.getJoined(), dull);
		short comp = visitDefinition(definition.getComparison(), dull);
		short parent = visitDefinition(definition.getParent(), dull);
		if(dull) {
			ComparisonRuleEnum cre =
				convertComparisonRuleEnum(definition.getComparisonRule());
			
			getCurrentDefinitionUnion().recursiveJoinDefinition(
				new RecursiveJoinDefinitionStruct(
					definition.getSource().getID(),
					base,
					join,
					comp,
					parent,
					cre,
					definition.isParentsFirst(),
					definition.isParentsRestrictedToBase(),
					definition.isVisible(),
					definition.getMaxRecursions()));
		}
		return null;
	}

	public Object visitPositionDefinition(
		PositionDefinition definition,
		Object obj) {
		// Zero-based positions raise an exception before the base is visited.
		if(definition.isZeroBased()) {
			throw new oracle.olapi.UnsupportedOperationException();
		} else {
			boolean dull = (null != getCurrentDefinitionUnion());				
			
			short idx =visitDefinition(definition.getBase(), dull);
			if(dull) {
				getCurrentDefinitionUnion().positionDefinition(
					new BaseOnlyDefinitionStruct( 
					definition.getSource().getID(),
					idx));
			}								
		}
		return null;
	}
	

	/**
	 * Bottom is converted before top, which fixes their index order when both are new.
	 */
	public Object visitRangeDefinition(RangeDefinition definition, Object obj) {
		boolean dull = (null != getCurrentDefinitionUnion());		
		short bottom = visitDefinition(definition.getBottom(), dull);
		short top = visitDefinition(definition.getTop(), dull);
		if(dull) {
			getCurrentDefinitionUnion().rangeDefinition(
				new RangeDefinitionStruct(
					definition.getSource().getID(),
					bottom,
					top));
		} 
		return null;
	}

	public Object visitValueDefinition(
		ValueDefinition definition,
		Object obj) {
		boolean dull = (null != getCurrentDefinitionUnion());				
		
		// The base goes into the struct's map slot and the input into its input slot.
		short map = visitDefinition(definition.getBase(), dull);
		short input = visitDefinition(definition.getInput(), dull);
		if(dull) {
			getCurrentDefinitionUnion().valueDefinition(
				new ValueDefinitionStruct(
					definition.getSource().getID(),
					map,
					input));
		}
		return null;
	}

    /**
     * Copies every index and marker from the child converter into this map, replacing entries for
     * the same definitions, then empties the child's map. The child must be a
     * SourceToStructureConverter, or the cast throws.
     */
    final void mergeChildTransactionOnCommit(SourceConverter child) {         
        Map map = ((SourceToStructureConverter) child).getSourceToIndexMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            getSourceToIndexMap().put(entry.getKey(), entry.getValue());
        }
        map.clear();
    }

	
	/**
	 * @param stub
	 * @param properties
	 */
	final XMLWriter finishup(InterfaceStub stub, Properties properties) {
		// Writes the XML for every metadata object registered by visitHiddenDefinition through the
		// writer wrapped around the stub.
		XMLWriter writer = new XMLWriter(stub);				
		getMetadataToXMLConverter().generateXML(writer);
	    return writer;
    }

	protected final MetadataToXMLConverter getMetadataToXMLConverter() {
		return m_MetadataToXMLConverter;
	}
		
	private MetadataToXMLConverter m_MetadataToXMLConverter = null;
	
	// Map values: a value of -1 represents a definition that has been
	// visited this round without getting an entry in the definition list.
	private static final short VISITED_THIS_ROUND = -1;
	// after a reset, definitions visited in the previous round
	private static final short VISITED_PREVIOUS_ROUND = -2;
	// definitions not visited in the previous round either
	private static final short STALE_DEFINITION = -3;	

}
