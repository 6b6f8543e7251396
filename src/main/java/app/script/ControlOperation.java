/*
 * Evaluates a script interpreter's control-flow, loop, and data/variable operations, with the
 * group an instance serves chosen by the kind number passed at construction. The constructor
 * registers that group's OpCodes, and evaluate switches first on kind and then on the parsed op
 * name. Each case receives its arguments as Value nodes and evaluates only those it needs through
 * the given Scope. Block results that are ControlValue objects carry "break", "return" or
 * "continue" outward: loops and SWITCH absorb break and pass return on. The static helpers
 * runBlock, forIn and forOf drive the loop ops, using an Interpreter that binds each element to
 * the loop variable.
 */
package app.script;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Kind 1 selects the loop ops, kind 2 the data and variable ops, and kind 0 the control ops;
 * evaluate branches on the same kind value.
 */
public final class ControlOperation extends Operation {

    /**
     * Fixed at construction; decides both which OpCodes the constructor registers and which branch
     * of evaluate handles a call.
     */
    public final int kind;

    /**
     * Fills the opCodes collection inherited from Operation with this kind's group; the default
     * branch is the one used for kind 0.
     */
    public ControlOperation(final int kind) {

        super();
        this.kind = kind;

        switch (kind) {
            case 1:
                opCodes.add(OpCode.FOR_IN);
                opCodes.add(OpCode.FOR_IN_CONST);
                opCodes.add(OpCode.FOR_IN_LET);
                opCodes.add(OpCode.FOR_LET);
                opCodes.add(OpCode.FOR_OF);
                opCodes.add(OpCode.FOR_OF_CONST);
                opCodes.add(OpCode.FOR_OF_LET);
                opCodes.add(OpCode.WHILE);
                break;
            case 2:
                opCodes.add(OpCode.ASSIGN);
                opCodes.add(OpCode.CONST);
                opCodes.add(OpCode.CREATE_ARRAY);
                opCodes.add(OpCode.CREATE_OBJECT);
                opCodes.add(OpCode.EXPRESSION_LIST);
                opCodes.add(OpCode.GET);
                opCodes.add(OpCode.GET_INDEX);
                opCodes.add(OpCode.GET_PROPERTY);
                opCodes.add(OpCode.NULL);
                opCodes.add(OpCode.SET_PROPERTY);
                opCodes.add(OpCode.TYPEOF);
                opCodes.add(OpCode.UNDEFINED);
                opCodes.add(OpCode.VAR);
                break;
            default:
                opCodes.add(OpCode.APPLY);
                opCodes.add(OpCode.BLOCK);
                opCodes.add(OpCode.BREAK);
                opCodes.add(OpCode.CASE);
                opCodes.add(OpCode.DEFAULT);
                opCodes.add(OpCode.CONTINUE);
                opCodes.add(OpCode.DEFINE_FUNCTION);
                opCodes.add(OpCode.FN);
                opCodes.add(OpCode.IF);
                opCodes.add(OpCode.QUOTE);
                opCodes.add(OpCode.RETURN);
                opCodes.add(OpCode.SWITCH);
                opCodes.add(OpCode.TERNARY);
                break;

        }

    }


    /**
     * Drives a for-in/for-of loop: each element is evaluated by the interpreter, and the object it
     * returns runs the state block. A "break" ControlValue ends the loop with UNDEFINED, and a
     * "return" one is handed back so the enclosing function sees it. "continue" and any other
     * result move on to the next element. A null iterator runs nothing and gives UNDEFINED.
     */
    public static Value runBlock(final Interpreter interpreter, final Iterator iterator, final Value state) {
        if (iterator != null) {
            while (iterator.hasNext()) {

                // The body is cast to ArrayValue on every element, so a non-array state fails with
                // ClassCastException as soon as the first element arrives.
                Value result = interpreter.evaluate((Value) iterator.next()).executeBlock((ArrayValue) state);

                if (result instanceof ControlValue) {
                    ControlValue control = (ControlValue) result;

                    if ("break".equals(control.type)) {
                        return Value.UNDEFINED;
                    } else if ("return".equals(control.type)) {
                        return control;
                    }
                }

            }
        }
        return Value.UNDEFINED;
    }

    /**
     * Builds a closure from args laid out as name, parameter array, then body statements; only the
     * first two are evaluated, and the body is kept as raw nodes. Example: ["add", ["a","b"], s1,
     * s2] gives name "add", parameters [a, b] and body [s1, s2]. With exactly two args the body
     * stays an empty list. The defining scope is captured for later calls.
     */
    public static Value createFunction(final Scope scope, final List args) {
        final OpCode OP = OpCode.FN;

        OpArgs.checkMinArgCount(OP.name(), 2, args);
        Value name = scope.evaluate((Value) args.get(0));
        Value parameters = scope.evaluate((Value) args.get(1));

        if (!(parameters instanceof ArrayValue)) {
            // Rejects a parameter expression that did not evaluate to an array, reporting the
            // class that was found instead.
            throw new IllegalArgumentException(String.format("FN requires an ArrayValue of parameter names found %s", parameters.getClass().getCanonicalName()));
        }

        ArrayValue paramArray = (ArrayValue) parameters;
        List paramList = paramArray.toList();

        List<Value> body = new ArrayList<>();

        // subList returns a view backed by args, not a copy, so the body shares the caller's
        // argument list.
        if (args.size() > 2) {
            body = args.subList(2, args.size());
        }

        return new FunctionValue(name.asString(), paramList, body, scope);
    }

    /**
     * Takes whatever iterator the value itself supplies, with no type check; a null iterator makes
     * the loop run zero times.
     */
    public static Value forIn(final Interpreter interpreter, final Value iterable, final Value state) {
            return runBlock(interpreter, iterable.iterator(), state);
    }

    /**
     * Only values that implement java.lang.Iterable can be looped; anything else throws before any
     * element is bound.
     */
    public static Value forOf(final Interpreter interpreter, final Value iterable, final Value state) {

        if (iterable instanceof Iterable) {
            return runBlock(interpreter, ((Iterable)iterable).iterator(), state);
        }

        throw new IllegalArgumentException("Non-iterable type in for...of loop.");

    }


    /**
     * Looks up the op by name within the group for this kind; each case validates arity, evaluates
     * its own arguments and returns. A name outside the group drops out of the inner switch to
     * unsupported.
     */
    @Override
    public final Value evaluate(String opName, Scope scope, List args) {
        // Shared locals: IF uses both, and TERNARY reuses condition.
        Value control;
        Value condition;
        switch (this.kind){
            case 0:
                switch(OpArgs.parseOpCode(opName)){
                    // Evaluates the target, the method name and the argument list in that order
                    // before any check. The list must be an ArrayValue and the name non-empty, and
                    // the call is then delegated to the target's invoke with the current scope.
                    case APPLY:{
                        final OpCode OP = OpCode.APPLY;

                        OpArgs.checkArgCount(OP.name(), 3, args);

                        Value objectValue = scope.evaluate((Value) args.get(0));
                        String functionName = scope.evaluate((Value) args.get(1)).asString();
                        Value arguments = scope.evaluate((Value) args.get(2));

                        if (!(arguments instanceof ArrayValue))
                            throw new IllegalArgumentException(String.format("Function arguments for Apply are not a list found %s", arguments.getClass().getCanonicalName()));

                        if (functionName.isEmpty())
                            throw new IllegalArgumentException("Function name for apply is undefined");

                        return objectValue.invoke(functionName, scope, ((ArrayValue)arguments).toList());
                    }

                    case BLOCK:{
                        // Runs the raw arguments as one statement block inside scope.child(),
                        // returning whatever executeBlock gives, control values included.
                        return scope.child().executeBlock(new ArrayValue(args));
                    }
                    case BREAK:{
                        // Takes no arguments; the returned signal is what loops and SWITCH look
                        // for to stop early.
                        final OpCode OP = OpCode.BREAK;
                        OpArgs.checkArgCount(OP.name(), 0, args);
                        return Value.BREAK_SIGNAL;
                    }
                    case CASE:
                    case DEFAULT:{
                        // Both run the block given as the first argument, if any
                        if (args.isEmpty()) {
                            return Value.UNDEFINED;
                        }

                        // The first argument is evaluated to get the block, and a result that is
                        // not an array is ignored rather than run.
                        Value block = scope.evaluate((Value) args.get(0));
                        if (block instanceof ArrayValue) {
                            return scope.executeBlock((ArrayValue) block);
                        } else {
                            return Value.UNDEFINED;
                        }
                    }
                    case CONTINUE:{
                        final OpCode OP = OpCode.BREAK;
                        // Takes no arguments and yields CONTINUE_SIGNAL. The loops only react to
                        // "break" and "return", so a continue simply lets the current iteration
                        // finish.
                        OpArgs.checkArgCount(OP.name(), 0, args);
                        return Value.CONTINUE_SIGNAL;
                    }
                    case DEFINE_FUNCTION:{
                        // Creates the function exactly as FN does, then binds it in the current
                        // scope under its own name; a null name is bound under the empty string.
                        // The function is also returned, so the definition works as an expression.
                        final OpCode OP = OpCode.DEFINE_FUNCTION;
                        OpArgs.checkMinArgCount(OP.name(), 2, args);

                        Value function = createFunction(scope, args);
                        String functionName = ((NamedFunctionValue) function).name;
                        if (functionName == null) {
                            scope.assign("", function);
                        } else {
                            scope.assign(functionName, function);
                        }

                        return function;
                    }
                    case FN:{
                        return createFunction(scope, args);
                    }
                    case IF:
                        // At least two args are required: condition, then-block and an optional
                        // else-block. Both block expressions are evaluated before the condition is
                        // tested, but only the chosen block is executed.
                        final OpCode OP1 = OpCode.IF;

                        OpArgs.checkMinArgCount(OP1.name(),2,args);

                        condition = scope.evaluate((Value) args.get(0));
                        Value ifBlockArray = scope.evaluate((Value) args.get(1));
                        Value elseBlockArray = null;

                        if (args.size() > 2) {
                            elseBlockArray = scope.evaluate((Value) args.get(2));
                        }

                        control = Value.UNDEFINED;

                        if (condition.asBoolean())
                            control = scope.executeBlock((ArrayValue)ifBlockArray);
                        else if (elseBlockArray != null)
                            control = scope.executeBlock((ArrayValue)elseBlockArray);

                        // Plain block results are discarded so IF yields UNDEFINED, while a
                        // ControlValue passes through. Example: a then-block ending in return 5
                        // keeps ControlValue("return", 5), so the enclosing loop or function
                        // stops; a block whose last value is 5 gives UNDEFINED.
                        if (!(control instanceof ControlValue)){
                            control = Value.UNDEFINED;
                        }
                        return control;

                    case QUOTE:{
                        // Wraps the argument nodes in an array without evaluating them, so they
                        // can be passed around as data and executed later.
                        return new ArrayValue(args);
                    }
                    case RETURN:{
                        // A bare return yields the shared RETURN_VALUE constant. One argument is
                        // evaluated and wrapped as a "return" ControlValue, and more than one
                        // fails the arity check.
                        if (args.isEmpty()) {
                            return Value.RETURN_VALUE;
                        }

                        final OpCode OP = OpCode.RETURN;
                        OpArgs.checkArgCount(OP.name(), 1, args);

                        Value returnValue = scope.evaluate((Value) args.get(0));
                        return new ControlValue("return", returnValue);
                    }
                    case SWITCH:{
                        final OpCode OP = OpCode.SWITCH;

                        // Arguments are the discriminant, the list of case expressions and the
                        // parallel list of statements, all evaluated up front. Case i is paired
                        // with statement i, and matching uses Value.equals against each case
                        // evaluated in turn.
                        OpArgs.checkArgCount(OP.name(), 3,args);

                        Value value = scope.evaluate((Value) args.get(0));
                        Value cases = scope.evaluate((Value) args.get(1));
                        Value caseStatements = scope.evaluate((Value) args.get(2));


                        if (!(cases instanceof ArrayValue))
                            throw new IllegalArgumentException("Malformed SWITCH statement, cases are not a list");

                        if (!(caseStatements instanceof ArrayValue))
                            throw new IllegalArgumentException("Malformed SWITCH statement, case statements are not a list");

                        ArrayValue caseList = (ArrayValue) cases;
                        ArrayValue statementList = (ArrayValue) caseStatements;

                        boolean match = false;
                        ControlValue ctrl = null;

                        // Once a case matches, the following statements run too until a control value ends the switch
                        for (int i = 0; i < caseList.size(); ++i) {
                            if (match || value.equals(scope.evaluate(caseList.get(i)))) {
                                match = true;
                                // Statements are evaluated, not executed as blocks. Example: with
                                // cases [1,2,3] and value 2, statements 1 and 2 run in order, and
                                // a break from statement 1 stops before statement 2.
                                Value controlVal = scope.evaluate(statementList.get(i));
                                if (controlVal instanceof ControlValue) {
                                    ctrl = (ControlValue) controlVal;

                                    // A break is absorbed here; return, continue or any other
                                    // control type is handed to the caller.
                                    if (ctrl.type.equals("break")){
                                        return Value.UNDEFINED;
                                    }else{
                                        return ctrl;
                                    }

                                }
                            }
                        }

                        // An extra trailing statement is the default branch
                        if ((caseList.size() + 1) == statementList.size()) {
                            Value controlValue = scope.evaluate(statementList.get(caseList.size()));
                            if (controlValue instanceof ControlValue) {
                                ControlValue ctrlVal    = (ControlValue) controlValue;
                                String       ctrlName   = ctrlVal.type;

                                // From the default only return and continue escape; a break or any
                                // ordinary value ends the switch with UNDEFINED.
                                if (ctrlName.equals("return") || ctrlName.equals("continue")) {
                                    return ctrlVal;
                                }
                            }
                        }

                        return Value.UNDEFINED;

                    }

                    case TERNARY: {

                        final OpCode OP = OpCode.TERNARY;

                        OpArgs.checkArgCount(OP.name(), 3, args);

                        // Unlike IF, only the chosen branch is evaluated, and its value is
                        // returned directly, so TERNARY works as an expression.
                        condition = scope.evaluate((Value) args.get(0));

                        if (condition.asBoolean()) {
                            return scope.evaluate((Value) args.get(1));
                        } else {
                            return scope.evaluate((Value) args.get(2));
                        }
                    }
                }
            // Reached only for op names that are not in the control group; they go on to
            // unsupported.
            break;

            case 1: {
                switch (OpArgs.parseOpCode(opName)) {
                    case FOR_IN: {
                        final OpCode OP = OpCode.FOR_IN;
                        OpArgs.checkArgCount(OP.name(), 3, args);

                        // The variable name is checked on the raw node before evaluation, so only
                        // a literal string is accepted and a computed name expression is rejected.
                        if (!(args.get(0) instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_IN must be a string");
                        }
                        String variableName = ((Value) args.get(0)).asString();

                        Value iterable = scope.evaluate((Value) args.get(1));
                        Value state = scope.evaluate((Value) args.get(2));

                        // The binding object ties each element to the variable in scope, and forIn
                        // does the iterating; the const and let variants differ only in the
                        // binding class.
                        Interpreter interpreter = new VarBinding(scope, variableName);
                        return forIn(interpreter, iterable, state);
                    }

                    // Same arguments and flow as FOR_IN, with ConstBinding as the binding class.
                    case FOR_IN_CONST: {
                        final OpCode OP = OpCode.FOR_IN_CONST;
                        OpArgs.checkArgCount(OP.name(), 3, args);

                        if (!(args.get(0) instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_IN_CONST must be a string");
                        }
                        String variableName = ((Value) args.get(0)).asString();

                        Value iterable = scope.evaluate((Value) args.get(1));
                        Value state = scope.evaluate((Value) args.get(2));

                        Interpreter interpreter = new ConstBinding(scope, variableName);
                        return forIn(interpreter, iterable, state);
                    }

                    // Same arguments and flow as FOR_IN, with LetBinding as the binding class.
                    case FOR_IN_LET: {
                        final OpCode OP = OpCode.FOR_IN_LET;
                        OpArgs.checkArgCount(OP.name(), 3, args);

                        if (!(args.get(0) instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_IN_LET must be a string");
                        }
                        String variableName = ((Value) args.get(0)).asString();

                        Value iterable = scope.evaluate((Value) args.get(1));
                        Value state = scope.evaluate((Value) args.get(2));

                        Interpreter interpreter = new LetBinding(scope, variableName);
                        return forIn(interpreter, iterable, state);
                    }

                    case FOR_LET: {
                        final OpCode OP = OpCode.FOR_LET;
                        // Takes four arguments: an array of variable names, a condition, an update
                        // and a body. The condition and update stay raw so they are re-evaluated
                        // on every pass, while the body is evaluated once to get the block. Each
                        // named variable must be readable from the outer scope, because its
                        // starting value is copied in by lookup.
                        OpArgs.checkArgCount(OP.name(), 4, args);

                        Value initializers = scope.evaluate((Value) args.get(0));
                        if (!(initializers instanceof ArrayValue)) {
                            throw new IllegalArgumentException("Initializer variables in FOR_LET must be an ArrayList");
                        }
                        ArrayValue variables = (ArrayValue) initializers;
                        Value loopCondition = (Value) args.get(1);
                        Value update = (Value) args.get(2);
                        Value loopBody = scope.evaluate((Value) args.get(3));

                        Scope loopScope = scope.child();
                        for (int i = 0; i < variables.size(); i++) {
                            String variableName = variables.get(i).asString();
                            loopScope.assign(variableName, scope.lookup(variableName));
                        }

                        // Both the condition and the body are evaluated in loopScope, so they see
                        // the per-iteration copies rather than the outer bindings.
                        while (loopScope.evaluate(loopCondition).asBoolean()) {
                            Value controlValue = loopScope.executeBlock((ArrayValue) loopBody);
                            if (controlValue instanceof ControlValue) {
                                ControlValue ctrlVal = (ControlValue) controlValue;
                                // Only break and return leave the loop; continue and plain values
                                // fall through to the update step.
                                if ("break".equals(ctrlVal.type)) {
                                    return Value.UNDEFINED;
                                } else if ("return".equals(ctrlVal.type)) {
                                    return ctrlVal;
                                }
                            }

                            // Each iteration copies the loop variables into a fresh scope before the update runs
                            Scope nextScope = scope.child();
                            for (int i = 0; i < variables.size(); i++) {
                                String variableName = variables.get(i).asString();
                                nextScope.assign(variableName, loopScope.lookup(variableName));
                            }
                            // The update runs in the new scope after the copy, so it changes the
                            // next iteration's variables and leaves the body's scope alone.
                            // Example: i starts at 0, the condition is i<2 and the update adds
                            // one: the body runs with i=0 and with i=1, then the condition sees 2
                            // and the loop returns UNDEFINED.
                            nextScope.evaluate(update);
                            loopScope = nextScope;
                        }
                        return Value.UNDEFINED;
                    }

                    case FOR_OF: {
                        final OpCode OP = OpCode.FOR_OF;
                        OpArgs.checkArgCount(OP.name(), 3, args);

                        // As in FOR_IN, the name must be a literal string node.
                        Value variableValue = (Value) args.get(0);
                        if (!(variableValue instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_OF must be a string");
                        }
                        String variableName = variableValue.asString();

                        Value iterable = scope.evaluate((Value) args.get(1));
                        Value state = scope.evaluate((Value) args.get(2));

                        Interpreter interpreter = new VarBinding(scope, variableName);
                        // forOf requires a java.lang.Iterable value, unlike the FOR_IN forms,
                        // which accept any iterator the value supplies.
                        return forOf(interpreter, iterable, state);

                    }

                    // Same as FOR_OF but with ConstBinding.
                    case FOR_OF_CONST: {
                        final OpCode OP = OpCode.FOR_OF_CONST;
                        OpArgs.checkArgCount(OP.name(), 3, args);

                        Value variableValue = (Value) args.get(0);
                        if (!(variableValue instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_OF_CONST must be a string");
                        }
                        String variableName = variableValue.asString();

                        Value iterable = scope.evaluate((Value) args.get(1));
                        Value state = scope.evaluate((Value) args.get(2));

                        Interpreter interpreter = new ConstBinding(scope, variableName);
                        return forOf(interpreter, iterable, state);


                    }

                    // Same as FOR_OF but with LetBinding.
                    case FOR_OF_LET: {
                        final OpCode op3 = OpCode.FOR_OF_LET;
                        OpArgs.checkArgCount(op3.name(), 3, args);

                        Value variableValue = (Value) args.get(0);
                        if (!(variableValue instanceof StringValue)) {
                            throw new IllegalArgumentException("Variable name in FOR_OF_LET must be a string");
                        }
                        String variableName = variableValue.asString();
                        Value iterable = scope.evaluate((Value) args.get(1));
                        Value state = scope.evaluate((Value) args.get(2));
                        Interpreter interpreter = new LetBinding(scope, variableName);
                        return forOf(interpreter, iterable, state);


                    }

                    case WHILE:

                        final OpCode OP4 = OpCode.WHILE;
                        // Takes four arguments in order: the loop condition, the step run after
                        // each later pass, a separate first-pass condition and the body. Only the
                        // body is evaluated up front; the other three are re-evaluated when used.
                        OpArgs.checkArgCount(OP4.name(), 4, args);

                        Value condition2 = (Value) args.get(0);
                        Value iteration = (Value) args.get(1);
                        Value conditionQ = (Value) args.get(2);
                        Value body = scope.evaluate((Value) args.get(3));

                        // The first pass is gated by conditionQ alone, and no iteration step runs
                        // after it. Example: with conditionQ true and condition2 false, the body
                        // runs exactly once.
                        Value bodyValue = scope.evaluate(conditionQ);

                        // Execute the first iteration
                        if (bodyValue.asBoolean()) {
                            Value controlValue = scope.executeBlock((ArrayValue) body);
                            if (controlValue instanceof ControlValue) {
                                ControlValue ctrlVal = (ControlValue) controlValue;
                                if ("break".equals(ctrlVal.type)) {
                                    return Value.UNDEFINED;
                                } else if ("return".equals(ctrlVal.type)) {
                                    return ctrlVal;
                                }
                            }
                        }

                        // Continue executing while the condition is true
                        for (; scope.evaluate(condition2).asBoolean(); ) {
                            Value controlValue = scope.executeBlock((ArrayValue) body);
                            if (controlValue instanceof ControlValue) {
                                ControlValue ctrlVal = (ControlValue) controlValue;
                                if ("break".equals(ctrlVal.type)) {
                                    break;
                                } else if ("return".equals(ctrlVal.type)) {
                                    return ctrlVal;
                                }
                            }

                            // The step also runs after a continue, since only break and return
                            // skip it.
                            scope.evaluate(iteration);
                        }
                        return Value.UNDEFINED;
                }
                break;
            }
            default: {
                switch (OpArgs.parseOpCode(opName)) {
                    case ASSIGN:{
                        final OpCode op3 = OpCode.ASSIGN;

                        // The name expression is evaluated first, and the value only after both
                        // checks pass, so assigning to an undeclared name throws without
                        // evaluating the right-hand side. The value is returned so assignments can
                        // be chained.
                        OpArgs.checkArgCount(op3.name(), 2, args);

                        Value name = scope.evaluate((Value) args.get(0));

                        if (!(name instanceof StringValue)){
                            throw new IllegalArgumentException(String.format("Expected string for assign var. got %s", name.getClass().getCanonicalName()));
                        }

                        if (!scope.isDefined(name.asString())) {
                            throw new IllegalArgumentException(String.format("Attempting to assign undefined value %s", name.asString()));
                        }

                        Value value = scope.evaluate((Value) args.get(1));

                        scope.assign(name.asString(), value);
                        return value;
                    }
                    case CONST:{

                        final OpCode OP3 = OpCode.CONST;

                        // Arguments are name/value pairs, so the count must be even and at least
                        // two. Example: four arguments define two constants. Pairs are processed
                        // in order, so a bad name in the second pair leaves the first already
                        // defined and marked.
                        OpArgs.checkMinArgCount(OP3.name(), 2, args);
                        if(args.size()%2!=0){
                            throw new IllegalArgumentException(String.format("CONST requires an even number of arguments, found %s",args.size()));
                        }

                        for(int i=0; i<args.size()-1;i+=2){

                            Value name = scope.evaluate((Value)args.get(i));

                            if(!(name instanceof StringValue)){
                                throw new IllegalArgumentException(String.format("Expected string for const name. got %s", name.getClass().getCanonicalName()));
                            }

                            String strName = name.asString();
                            Value value = scope.evaluate((Value) args.get(i+1));
                            scope.define(strName,value);
                            // Marking the name in scope.constants happens after define, so the
                            // value itself is stored the same way as for VAR.
                            scope.constants.put(strName,true);
                        }

                        return Value.UNDEFINED;
                    }
                    case CREATE_ARRAY:{

                        if(args.isEmpty()){
                            return new ArrayValue();
                        }
                        ArrayValue arr=new ArrayValue();
                        int i=0;
                        // Elements are evaluated left to right and stored by position, so the
                        // array keeps argument order; a control value in any element aborts the
                        // whole construction.
                        for(Value v:(List<Value>)args){
                            Value elem = scope.evaluate(v);
                            if (elem instanceof ControlValue) {
                                throw new IllegalStateException("Failed to evaluate array element");
                            }
                            arr.set(i, elem);
                            ++i;
                        }
                        return arr;
                    }
                    case CREATE_OBJECT:{
                        if(args.isEmpty()){
                            return new MapObjectValue();
                        }
                        // Arguments alternate key and value; keys are turned into strings with
                        // asString, so a numeric key 1 is stored under its string form.
                        if(args.size()%2!=0){
                            throw new IllegalArgumentException(String.format("CREATE_OBJECT requires an even number of arguments, found %s",args.size()));
                        }
                        MapObjectValue map=new MapObjectValue();
                        int i=0;
                        while(i<args.size()-1){
                            Value key = scope.evaluate((Value)args.get(i++));
                            Value value = scope.evaluate((Value)args.get(i++));
                            // Both the key and the value of a pair are evaluated before the check,
                            // so any side effects of the value still happen when the key fails.
                            if (key instanceof ControlValue || value instanceof ControlValue) {
                                throw new IllegalStateException("Failed to evaluate map entry");
                            }
                            map.put(key.asString(), value);
                        }
                        return map;
                    }
                    case GET_INDEX:
                    // Both op names share this code, and the arity error is reported as
                    // GET_PROPERTY. An array with an integer key indexes the array, a
                    // SollaNorViewModel is read by the key's string, and a string supports
                    // "length" or an in-range integer index. Example: on "abc", key 1 gives "b",
                    // key 3 gives UNDEFINED and "length" gives 3.
                    case GET_PROPERTY:{
                        final OpCode OP = OpCode.GET_PROPERTY;
                        OpArgs.checkArgCount(OP.name(), 2,args);

                        Value propertyParentVal=scope.evaluate((Value)args.get(0));
                        Value key = scope.evaluate((Value)args.get(1));

                        if(propertyParentVal instanceof ArrayValue && OpArgs.isInteger(key)){
                            return ((ArrayValue)propertyParentVal).get(key.asNumber().intValue());
                        }else {
                            if (propertyParentVal instanceof SollaNorViewModel){
                                return ((SollaNorViewModel)propertyParentVal).get(key.asString());
                            } else if (propertyParentVal instanceof StringValue) {
                                String s = key.asString();
                                if ("length".equals(s)) {
                                     return new NumberValue((double) propertyParentVal.asString().length());
                                }else if (OpArgs.isInteger(key) && key.asNumber() >= 0 && key.asNumber() < propertyParentVal.asString().length()) {

                                    return new StringValue(String.valueOf(propertyParentVal.asString().charAt(key.asNumber().intValue())));
                                }else{
                                    return Value.UNDEFINED;
                                }
                            }else{
                                // Any other parent value, including UNDEFINED or NULL, reads as
                                // UNDEFINED instead of throwing.
                                return Value.UNDEFINED;
                            }
                        }

                    }
                    case NULL:{
                        final OpCode OP = OpCode.NULL;
                        // Takes no arguments and yields the shared NULL constant.
                        OpArgs.checkArgCount(OP.name(), 0,args);
                        return Value.NULL;
                    }
                    case SET_PROPERTY:{
                        final OpCode OP = OpCode.SET_PROPERTY;
                        // Object, key and value are evaluated in that order, and the
                        // UNDEFINED/NULL test compares against the shared constants by identity.
                        // An array key must be a NumberValue and is truncated by intValue, so 1.7
                        // writes index 1. Any other target is left untouched, and the value is
                        // still returned.
                        OpArgs.checkArgCount(OP.name(), 3, args);

                        Value objectValue = scope.evaluate((Value)args.get(0));
                        Value propertyExpression = scope.evaluate((Value)args.get(1));
                        Value value = scope.evaluate((Value)args.get(2));

                        if (objectValue == Value.UNDEFINED || objectValue == Value.NULL) {
                            throw new IllegalStateException(String.format("Can't set property %s of %s", propertyExpression.asString(), objectValue.asString()));
                        }

                        if (objectValue instanceof ArrayValue && (propertyExpression instanceof NumberValue)){
                            ((ArrayValue)objectValue).set((propertyExpression).asNumber().intValue(), value);
                        }else if(objectValue instanceof SollaNorViewModel){
                            ((SollaNorViewModel)objectValue).put(propertyExpression.asString(), value);
                        }
                        return value;
                    }
                    case TYPEOF: {
                            final OpCode OP = OpCode.TYPEOF;
                            OpArgs.checkArgCount(OP.name(), 1, args);
                            // Checks run in the order shown, and every value type not listed,
                            // arrays included, reports "object"; references and control values are
                            // refused.
                            Value valueForTypeCheck = scope.evaluate((Value) args.get(0));
                            if (valueForTypeCheck instanceof UndefinedValue) {
                                return new StringValue("undefined");
                            } else if (valueForTypeCheck instanceof BooleanValue) {
                                return new StringValue("boolean");
                            } else if (valueForTypeCheck instanceof NumberValue) {
                                return new StringValue("number");
                            } else if (valueForTypeCheck instanceof StringValue) {
                                return new StringValue("string");
                            } else if (valueForTypeCheck instanceof FunctionValue) {
                                return new StringValue("function");
                            } else if (valueForTypeCheck instanceof ReferenceValue || valueForTypeCheck instanceof ControlValue) {
                                throw new IllegalArgumentException(String.format("Unsupported value type %s in typeof", valueForTypeCheck));
                            } else {
                                return new StringValue("object");
                            }
                        }
                    case UNDEFINED:{
                        final OpCode OP = OpCode.UNDEFINED;
                        // Takes no arguments and yields the shared UNDEFINED constant.
                        OpArgs.checkArgCount(OP.name(),0,args);
                        return Value.UNDEFINED;
                    }
                    case VAR:{
                        final OpCode OP = OpCode.VAR;

                        // Each argument is evaluated to a name and defined as UNDEFINED, in order,
                        // so names before a non-string one stay defined when it throws.
                        OpArgs.checkMinArgCount(OP.name(),1,args);

                        for (Value raw : (List<Value>)args) {
                            final Value realName = scope.evaluate(raw);
                            if (!(realName instanceof StringValue)) {
                                throw new IllegalArgumentException(String.format("Expected string for var name. got %s", realName.getClass().getCanonicalName()));
                            }
                            scope.define(realName.asString(), Value.UNDEFINED);
                        }
                        return Value.UNDEFINED;
                    }
                    case EXPRESSION_LIST:{
                        final OpCode OP=OpCode.EXPRESSION_LIST;
                        // Evaluates every expression left to right and returns the last value.
                        // Example: (a=1, a+1) yields 2. A control value at any position throws, so
                        // break or return can't escape through a list.
                        OpArgs.checkMinArgCount(OP.name(),1,args);

                        Value value=Value.UNDEFINED;
                        int i=0;

                        while(i<args.size()){
                            value=scope.evaluate((Value)args.get(i++));
                            if(value instanceof ControlValue){
                                throw new IllegalStateException("ControlValue cannot be in an expression list");
                            }
                        }
                        return value;
                    }
                    case GET:{
                        final OpCode OP=OpCode.GET;
                        OpArgs.checkArgCount(OP.name(),1,args);

                        // The name is itself evaluated, so it may come from any expression that
                        // yields a string; the result is whatever scope.lookup returns for it.
                        Value name = scope.evaluate((Value)args.get(0));

                        if (!(name instanceof StringValue))
                            throw new IllegalArgumentException(String.format("Expected string for get var. got %s", name.getClass().getCanonicalName()));

                        return scope.lookup(name.asString());
                    }

                }
                // Reached only for op names that are not in the data group.
                break;
            }
        }
        // Every op name this kind's group does not handle ends here.
        unsupported(opName);
        return null;
    }
}
