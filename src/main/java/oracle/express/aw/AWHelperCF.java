/*
 * Implements the AW lookups by first defining its own DML support programs in the session and then
 * calling them with AW object names. initialize checks the server version, then defines a
 * saved-value variable and a set of __AWG programs. Each getter resolves the hierarchy's AW object
 * name through getAWName, which also attaches the owning AW, and evaluates one of those programs
 * on the quoted name. Evaluation failures are caught by the base evaluators, so a getter then
 * returns null rather than throwing.
 */
package oracle.express.aw;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.express.spl.NAValueException;
import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mtm.MtmInvalidMetadataException;

public class AWHelperCF extends AWHelper
{
   /**
    * Kept only so initialize can query the server version; it is the same provider whose
    * connection the base constructor used for spl.
    */
   private ExpressDataProvider dp = null;

   public AWHelperCF(AWMetadataLookup lookup)
   {
      super(lookup);
      dp = lookup.getDataProvider();
   }

   /**
    * Takes the text after the last dot of the hierarchy ID, so "X.Y.CAL" gives "CAL"; an ID
    * without a dot yields "", and no AW is attached here.
    */
   public String getHierarchyName(MdmLevelHierarchy lh)
   {
      String mdmName = lh.getID();
      int lastDot = mdmName.lastIndexOf('.');
      if (lastDot < 0) return "";

      String awName = mdmName.substring(lastDot + 1);
      return awName;
   }

   /**
    * Return the AW name of the given level.
    */
   public String getLevelName(MdmLevel level) throws MtmInvalidMetadataException
   {
      MdmLevelHierarchy lh = level.getLevelHierarchy();
      // findLevelPosition also calls getAWName, so the AW is attached before the position is
      // known; -1 means the level is not in the hierarchy's list.
      int position = findLevelPosition(level);

      if (position < 0) return null;

      String awdim = getAWName(lh);
      String awhier = getHierarchyName(lh);

      // Sends e.g. __AWG.GETLEVELPOS('DIM','CAL',0); the program reads STATVAL at STATLEN-N, so
      // with 3 levels position 0 picks the 3rd value of the levels valueset.
      return evaluateDMLFunction(LEVELBYPOS_PROGNAME, new String[] { quote(awdim), quote(awhier), Integer.toString(position) });
   }

   /**
    * Return the AW name of the family relation.
    */
   public String getFamilyRelation(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      // If the hierarchy is not mapped to an AW view, getAWName returns null, quoting then throws
      // inside the evaluator's try, and the result is null.
      return evaluateDMLFunctionWithQuotedArgument(FAMILYREL_PROGNAME, getAWName(lh));
   }

   /**
    * Return the AW name of the hierarchy dimension.
    */
   public String getHierarchyDimension(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(HIERDIM_PROGNAME, getAWName(lh));
   }

   /**
    * Return the AW name of the level dimension.
    */
   public String getLevelDimension(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(LEVELDIM_PROGNAME, getAWName(lh));
   }

   /**
    * Return the AW name of the level relation.
    */
   public String getLevelRelation(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(LEVELREL_PROGNAME, getAWName(lh));
   }

   /**
    * Return the AW name of the parent relation.
    */
   public String getParentRelation(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      return evaluateDMLFunctionWithQuotedArgument(PARENTREL_PROGNAME, getAWName(lh));
   }

   /**
    * Return the contents of the AW attribute for the level hierarchy.
    */
   public String getTimeSpan(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      // The TIMESPAN program tries the TIME_SPAN attribute first and falls back to "Time Span",
      // returning "" if neither is set.
      return evaluateDMLFunctionWithQuotedArgument(TIMESPAN_PROGNAME, getAWName(lh));
   }

   /**
    * Return the contents of the AW attribute for the level hierarchy.
    */
   public String getEnddate(MdmLevelHierarchy lh) throws MtmInvalidMetadataException
   {
      // Same two-step lookup as getTimeSpan, with END_DATE then "End Date".
      return evaluateDMLFunctionWithQuotedArgument(ENDDATE_PROGNAME, getAWName(lh));
   }

   /**
    * Create and define the necessary DML routines needed by this class.
    */
   protected boolean initialize()
   {
      boolean createLevel = false;
      try
      {
         //
         // The support programs are only defined for server versions
         // after 9.2.0.3 up to 9.2.0.6 and after 10.1.0.2 up to 10.1.1.
         //
         if (dp.isServerVersionLaterThan(new int[]
            {
               9,
               2,
               0,
               3 }) && !dp.isServerVersionLaterThan(new int[]
            {
               9,
               2,
               0,
               6 }))
         {
            createLevel = true;
         }
         else if (dp.isServerVersionLaterThan(new int[]
            {
               10,
               1,
               0,
               2 }) && !dp.isServerVersionLaterThan(new int[]
            {
               10,
               1,
               1 }))
         {
            createLevel = true;
         }
         else
         {
            createLevel = false;
         }

         // Outside both ranges nothing is defined in the session and false is returned.
         if (!createLevel) return false;

         spl.executeCommand("BADLINE=YES");

         // Create necessary dimensions and variables
         defineObject(STOREVAL_VARNAME, "INT");

         // Create support functions
         defineProgram(ATTACHAW_PROGNAME, "", new String[]
            {
               "ARG _AW TEXT",
               "IF NOT AW(ATTACHED _AW)",
               "THEN AW ATTACH &_AW RO" });
         // Copies its integer argument into the saved-value variable defined just above and
         // returns NA.
         defineProgram(STOREVAL_PROGNAME, "", new String[]
            {
               "ARG _DIMVAL INT",
               STOREVAL_VARNAME + " = _DIMVAL",
               "return NA" });

         // Shared lookup: limits NAME to the object whose AW$PARENT_NAME property equals _NAME and
         // whose AW$ROLE equals _ROLE, blank-stripped; the relation and dimension programs below
         // call it.
         defineProgram("__AWG.GETROLE", "TEXT", new String[]
            {
               "ARG _NAME TEXT",
               "ARG _ROLE TEXT",
               "RETURN BLANKSTRIP(LIMIT(NAME TO OBJ(PRP 'AW$PARENT_NAME') eq _NAME AND OBJ(PRP 'AW$ROLE') eq _ROLE) BOTH)" });
         // Like GETROLE but fixed to the ATTRDEF role and matched on AW$TYPE, so it finds
         // attribute definitions by type.
         defineProgram("__AWG.GETATTR", "TEXT", new String[]
            {
               "ARG _NAME TEXT",
               "ARG _ATTR TEXT",
               "RETURN BLANKSTRIP(LIMIT(NAME TO OBJ(PRP 'AW$PARENT_NAME') eq _NAME AND OBJ(PRP 'AW$ROLE') eq 'ATTRDEF' AND OBJ(PRP 'AW$TYPE') eq _ATTR) BOTH)" });
         defineProgram(LEVELREL_PROGNAME, "TEXT", new String[]
            {
               "ARG _NAME TEXT",
               "RETURN NAFILL(" + "__AWG.GETROLE(_NAME, 'MEMBER_LEVELREL') '')" });

         // The level dimension is read from the data type of the level relation; when no relation
         // is found it returns "".
         defineProgram(LEVELDIM_PROGNAME, "TEXT", new String[]
            {
               "ARG _NAME TEXT",
               "VRB _REL TEXT",
               "_REL = __AWG.GETLEVELREL(_NAME)",
               "RETURN IF _REL EQ '' THEN '' ELSE OBJ(DATA _REL)" });

         defineProgram(HIERDIM_PROGNAME, "TEXT", new String[]
            {
               "ARG _NAME TEXT",
               "RETURN NAFILL(" + "__AWG.GETROLE(_NAME, 'HIERLIST') '')" });

         defineProgram(ENDDATE_PROGNAME, "TEXT", new String[]
            {
               "ARG _NAME TEXT",
               "VRB _VALUE TEXT",
               "_VALUE = NAFILL(" + "__AWG.GETATTR(_NAME, 'END_DATE'), '')",
               "IF _VALUE EQ ''",
               "THEN RETURN NAFILL(" + "__AWG.GETATTR(_NAME, 'End Date'), '')",
               "RETURN _VALUE" });

         defineProgram(TIMESPAN_PROGNAME, "TEXT", new String[]
            {
               "ARG _NAME TEXT",
               "VRB _VALUE TEXT",
               "_VALUE = NAFILL(" + "__AWG.GETATTR(_NAME, 'TIME_SPAN'), '')",
               "IF _VALUE EQ ''",
               "THEN RETURN NAFILL(" + "__AWG.GETATTR(_NAME, 'Time Span'), '')",
               "RETURN _VALUE" });
         defineProgram(FAMILYREL_PROGNAME, "TEXT", new String[]
            {
               "ARG _NAME TEXT",
               "RETURN NAFILL(" + "__AWG.GETROLE(_NAME, 'MEMBER_FAMILYREL') '')" });
         defineProgram(PARENTREL_PROGNAME, "TEXT", new String[]
            {
               "ARG _NAME TEXT",
               "RETURN NAFILL(" + "__AWG.GETROLE(_NAME, 'MEMBER_PARENTREL') '')" });
         // TRAP sends any error to the ERROR label, which returns ""; TEMPSTAT keeps the LIMIT on
         // the hierarchy dimension local to this call, and a missing levels valueset or hierarchy
         // dimension also yields "".
         defineProgram(LEVELBYPOS_PROGNAME, "TEXT", new String[]
            {
               "ARG _DIMENSION TEXT",
               "ARG _HIERARCHY TEXT",
               "ARG _N INT",
               "VRB _LEVELVS TEXT",
               "VRB _HIERDIM TEXT",
               "TRAP ON ERROR NOPRINT",
               "_LEVELVS = __AWG.GETROLE(_DIMENSION, 'HIER_LEVELS')",
               "_HIERDIM = __AWG.GETHIERDIM(_DIMENSION)",
               "IF _LEVELVS EQ NA OR _HIERDIM EQ ''",
               "THEN RETURN ''",
               "TEMPSTAT &_HIERDIM",
               "DO",
               "  LIMIT &_HIERDIM TO _HIERARCHY",
               "  RETURN STATVAL(_LEVELVS STATLEN(_LEVELVS)-_N)",
               "DOEND",
               "ERROR:",
               "RETURN ''" });
         // Reached only when every definition ran without an exception escaping; NAValueException
         // inside defineObject does not stop the sequence.
         return true;
      }
      catch (Exception e)
      {
         // A failure part-way leaves the programs defined so far in place.
         return false;
      }

   }

   /**
    * Goes through this class's defineObject, so an existing program is made current before its
    * body is replaced.
    */
   protected void defineProgram(String programName, String returnType, String[] body)
   {
      defineObject(programName, (returnType != null ? returnType : "") + " PROGRAM");
      defineBlock("PROGRAM", body);
   }

   protected void defineObject(String objectName, String definition)
   {
      try
      {
         // A new object is defined; an existing one is CONSIDERed, so in both cases the PROGRAM
         // command from defineBlock applies to this name.
         if (spl.evaluateBooleanExpression("exists('" + objectName + "') eq FALSE"))
         {

            spl.executeCommand("DEFINE " + objectName + " " + definition + " AW EXPRESS");
         }
         else
         {
            // Make the existing object the current definition.
            spl.executeCommand("CONSIDER " + objectName);
         }
      }
      catch (NAValueException e)

      {
      }
   }

   /**
    * Defines a DML2 'block', with the specified type and body. 
    * @param blockType - A string that contains the name of the block which should be used ("PROGRAM", ...).
    * @param body - If not empty, body used to define the block via joinlines.
    */
   protected void defineBlock(String blockType, String[] body)
   {
      StringBuffer sb = new StringBuffer(400);
      sb.append(blockType);
      if (body != null && body.length > 0)
      {
         // With body {"ARG X TEXT", "RETURN X"} this builds PROGRAM JOINLINES(-, a newline, then
         // 'ARG X TEXT' 'RETURN X'); a null or empty body sends a bare "PROGRAM".
         sb.append(" JOINLINES(-\n");
         for (int i = 0; i < body.length; i++)
         {
            if (i > 0) sb.append(' ');
            appendQuotedLine(sb, body[i]);
         }
         sb.append(")");
      }

      spl.executeCommand(sb.toString());
   }

   /**
    * Escape quotes and single-quote the line.
    */
   protected void appendQuotedLine(StringBuffer sb, String s)
   {
      sb.append("'");
      int i = -1, j = 0;
      // Each single quote is copied with a backslash before it, so it's becomes 'it\'s'; a null s
      // throws before anything past the opening quote is appended.
      while ((j = s.indexOf('\'', i + 1)) >= 0)
      {
         sb.append(s.substring(i + 1, j));
         sb.append("\\'");
         i = j;
      }
      sb.append(s.substring(i + 1));
      sb.append("'");
   }

}
