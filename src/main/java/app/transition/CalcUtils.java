/*
 * Collects unrelated static helpers: string processing for a calculator expression (percent
 * expansion, parenthesis balancing, digit grouping and number formatting), view lookup, layout
 * suppression, primitive class wrapping, and helpers that combine contexts and build or intercept
 * resume handles. The expression helpers report malformed input through the shared static flag
 * sParseError instead of throwing, and only ever set it to true, so a caller clears it before a
 * parse and reads it afterwards. formatNumber calls groupDigits once per token it splits out.
 * expandPercentages calls itself on each top-level parenthesised group that holds a percent sign.
 */
package app.transition;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import collections.IterableUtils;
import collections.JoinUtils;
import concurrent.FutureListener;
import concurrent.FutureWaiter;
import concurrent.PendingFuture;
import continuations.BaseResumeHandle;
import continuations.ContextResumeHandle;
import coroutines.ContextCombiner;
import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.EmptyTaskContext;
import coroutines.InterceptorKey;
import coroutines.ResumeHandle;
import coroutines.ResumeInterceptor;
import coroutines.TaskContext;
import dispatch.DispatchedHandle;
import format.NumberingSystem;
import functions.BinaryFunction;
import intrinsics.ContextStarter;
import intrinsics.EmptyContextStarter;
import ranges.IntSpan;
import ranges.IntSteps;
import reflect.ClassHandle;
import runtime.Checks;
import runtime.ClassHandleImpl;
import scheduling.Dispatcher;
import sequences.IterableSequence;
import text.DelimiterMatcher;
import text.DelimiterRanges;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class CalcUtils {

    /**
     * Out-of-bounds is tested first, so fromIndex 3, toIndex 2 and size 1 throws
     * IndexOutOfBoundsException rather than IllegalArgumentException. Empty ranges pass, such as 2
     * to 2 with size 2, and toIndex may equal size.
     */
    public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /**
     * Searches only below v. Each direct child's findViewById covers that child and its
     * descendants, children are tried in index order and the first hit wins. v itself is never
     * matched, and a non-ViewGroup yields null even if its own id equals id.
     */
    public static View findViewByIdRecursive(View v, int id) {
        if (!(v instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) v;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View found = parent.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Rewrites every top-level percent sign as a division by 100. A percentage following
     * an addition or subtraction is applied to the left operand ("a+b%" becomes "a+a*(b/100)").
     * Malformed input sets {@link #sParseError}.
     */
    public static String expandPercentages(String calculation) {
        // Positions of top-level percent signs already taken up; a '%' whose position is in the
        // set is not handled again, and the set is emptied after a nested group is rewritten.
        Set<Integer> percentIndices = new LinkedHashSet<>();

        String expression = calculation;
        // depth counts the '(' still open, and parenStart holds the index of the '(' that opened
        // the current top-level group, or -1.
        int depth = 0;
        int parenStart = -1;

        int i = 0;
        // After each rewrite the scan restarts at 0, because the text has changed length and every
        // later position has shifted.
        while (i < expression.length()) {
            char c = expression.charAt(i);

            if (c == '(') {
                if (depth == 0) {
                    parenStart = i;
                }
                depth++;
            } else if (c == ')') {
                depth--;
                if (depth == 0 && parenStart >= 0) {
                    // A top-level group whose inner text holds '%' is expanded by recursion and
                    // spliced back in. If the result still holds '%', the inner expansion failed
                    // and the text is returned as it stands. Example: "2*(50%)" becomes
                    // "2*((50/100))" and the scan restarts.
                    String subExpr = expression.substring(parenStart + 1, i);
                    if (StringUtils.containsChar(subExpr, '%')) {
                        String transformed = expandPercentages(subExpr);
                        if (StringUtils.containsChar(transformed, '%')) {
                            return expression;
                        }
                        expression = expression.substring(0, parenStart + 1) + transformed + expression.substring(i);
                        i = 0;
                        percentIndices.clear();
                        continue;
                    }
                    parenStart = -1;
                }
                // A ')' with no matching '(' drives depth below zero; the flag is set and scanning
                // stops.
                if (depth < 0) {
                    sParseError = true;
                    return expression;
                }
            } else if (c == '%' && depth == 0 && !percentIndices.contains(i)) {
                percentIndices.add(i);

                // A percent after '!' applies to the factorial. Digits and dots before the '!'
                // form the number, which is kept as "(n!)" inside the division, so "5!%" becomes
                // "((5!)/100)".
                if (i > 0 && expression.charAt(i - 1) == '!') {
                    int j = i - 2;
                    while (j >= 0 && (Character.isDigit(expression.charAt(j)) || expression.charAt(j) == '.')) {
                        j--;
                    }
                    int numberStart = j + 1;
                    String number = expression.substring(numberStart, i - 1);

                    // A '!' with no digits or dots before it leaves nothing to divide, so this is
                    // a parse error.
                    if (number.length() == 0) {
                        sParseError = true;
                        return expression;
                    }

                    String beforeNumber = expression.substring(0, numberStart);
                    // The last operator left of the number decides the form. With none, the number
                    // stands alone. After '*' or '/' it becomes a plain fraction. After '+' or '-'
                    // it becomes a share of the left side.
                    int operatorIndex = StringUtils.findLastIndexOfAny(beforeNumber, new char[]{'+', '-', '*', '/'});

                    if (operatorIndex < 0) {
                        expression = expression.substring(0, numberStart) + "((" + number + "!)/100)" + expression.substring(i + 1);
                    } else if (expression.charAt(operatorIndex) == '*' || expression.charAt(operatorIndex) == '/') {
                        expression = expression.substring(0, operatorIndex + 1) + "((" + number + "!)/100)" + expression.substring(i + 1);
                    } else {
                        // Everything left of the operator, trimmed, is copied in as the base, so
                        // "200+10!%" becomes "200+200*((10!)/100)".
                        String firstOperand = StringUtils.trim(expression.substring(0, operatorIndex)).toString();
                        if (firstOperand.length() == 0) {
                            sParseError = true;
                            return expression;
                        }
                        char op = expression.charAt(operatorIndex);
                        expression = firstOperand + op + firstOperand + "*((" + number + "!)/100)" + expression.substring(i + 1);
                    }
                    i = 0;
                    continue;
                }

                // A percent after ')' applies to the whole group. Walking left with a depth
                // counter finds the matching '(', and the group's inner text becomes the number,
                // so "(2+3)%" becomes "((2+3)/100)".
                if (i > 0 && expression.charAt(i - 1) == ')') {
                    int parenDepth = 1;
                    int j = i - 2;
                    while (j >= 0) {
                        if (expression.charAt(j) == ')') {
                            parenDepth++;
                        } else if (expression.charAt(j) == '(') {
                            parenDepth--;
                        }
                        if (parenDepth == 0) {
                            break;
                        }
                        j--;
                    }
                    // No matching '(' to the left means the parentheses are unbalanced.
                    if (parenDepth != 0 || j < 0) {
                        sParseError = true;
                        return expression;
                    }

                    String number = expression.substring(j + 1, i - 1);
                    String beforeNumber = expression.substring(0, j);
                    int operatorIndex = StringUtils.findLastIndexOfAny(beforeNumber, new char[]{'+', '-', '*', '/'});

                    if (operatorIndex < 0) {
                        expression = expression.substring(0, j) + "((" + number + ")/100)" + expression.substring(i + 1);
                    } else if (expression.charAt(operatorIndex) == '*' || expression.charAt(operatorIndex) == '/') {
                        expression = expression.substring(0, operatorIndex + 1) + "((" + number + ")/100)" + expression.substring(i + 1);
                    } else {
                        String firstOperand = StringUtils.trim(expression.substring(0, operatorIndex)).toString();
                        if (firstOperand.length() == 0) {
                            sParseError = true;
                            return expression;
                        }
                        char op = expression.charAt(operatorIndex);
                        expression = firstOperand + op + firstOperand + "*((" + number + ")/100)" + expression.substring(i + 1);
                    }
                    i = 0;
                    continue;
                }

                // In the plain case, the digits and dots just left of '%' form the number. Tracing
                // "200+10%": the number starts at index 4, the last operator is '+' at index 3,
                // and the text becomes "200+200*(10/100)". Likewise "50*20%" becomes "50*(20/100)"
                // and "5%" becomes "(5/100)".
                int j = i - 1;
                while (j >= 0 && (Character.isDigit(expression.charAt(j)) || expression.charAt(j) == '.')) {
                    j--;
                }
                int numberStart = j + 1;
                String beforeNumber = expression.substring(0, numberStart);
                int operatorIndex = StringUtils.findLastIndexOfAny(beforeNumber, new char[]{'+', '-', '*', '/'});

                if (operatorIndex < 0) {
                    String number = expression.substring(numberStart, i);
                    // A '%' with no digits before it, as in a bare "%", is a parse error.
                    if (number.length() == 0) {
                        sParseError = true;
                        return expression;
                    }
                    expression = expression.substring(0, numberStart) + "(" + number + "/100)" + expression.substring(i + 1);
                } else if (expression.charAt(operatorIndex) == '*' || expression.charAt(operatorIndex) == '/') {
                    // After '*' or '/', the number is everything between that operator and the
                    // '%'.
                    String number = expression.substring(operatorIndex + 1, i);
                    if (number.length() == 0) {
                        sParseError = true;
                        return expression;
                    }
                    expression = expression.substring(0, operatorIndex + 1) + "(" + number + "/100)" + expression.substring(i + 1);
                } else {
                    String firstOperand = StringUtils.trim(expression.substring(0, operatorIndex)).toString();
                    String number = expression.substring(operatorIndex + 1, i);
                    // Both sides must be non-empty. "+5%" has no base before the '+' and sets the
                    // flag.
                    if (firstOperand.length() == 0 || number.length() == 0) {
                        sParseError = true;
                        return expression;
                    }
                    char op = expression.charAt(operatorIndex);
                    expression = firstOperand + op + firstOperand + "*(" + number + "/100)" + expression.substring(i + 1);
                }
                i = 0;
                continue;
            }

            i++;
        }

        // An unclosed '(' is reported when the scan ends, though the rewritten text is still
        // returned.
        if (depth != 0) {
            sParseError = true;
        }

        return expression;
    }

    /**
     * Splits text into runs of digits and decimal separators and into single other characters. It
     * then groups each run's whole part and joins everything back. Example with '.', ',' and
     * INTERNATIONAL: "1234.5+67" splits into "1234.5", "+" and "67" and comes back as
     * "1,234.5+67".
     */
    public static String formatNumber(String text, String decimalSeparatorSymbol, String groupingSeparatorSymbol, NumberingSystem numberingSystem) {
        Checks.checkParameter(text, "text");
        Checks.checkParameter(decimalSeparatorSymbol, "decimalSeparatorSymbol");
        Checks.checkParameter(groupingSeparatorSymbol, "groupingSeparatorSymbol");
        Checks.checkParameter(numberingSystem, "numberingSystem");
        // Existing grouping separators are stripped first, so text that was already formatted is
        // regrouped from bare digits.
        String num = StringUtils.replace(text, groupingSeparatorSymbol, "");
        ArrayList<String> output = new ArrayList<>();
        StringBuilder numBuilder = new StringBuilder();
        int length = num.length();
        for (int i = 0; i < length; i++) {
            char c = num.charAt(i);
            if (!Character.isDigit(c)) {
                // The decimal separator must be exactly one character. This is checked only when a
                // non-digit appears, so text made only of digits never reaches these throws.
                int separatorLength = decimalSeparatorSymbol.length();
                if (separatorLength == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                if (separatorLength != 1) {
                    throw new IllegalArgumentException("Char sequence has more than one element.");
                }
                // Any non-digit other than the decimal separator ends the current run and is kept
                // as its own one-character token.
                if (c != decimalSeparatorSymbol.charAt(0)) {
                    if (numBuilder.length() > 0) {
                        String strPart = numBuilder.toString();
                        Checks.checkExpression(strPart, "toString(...)");
                        output.add(strPart);
                        numBuilder = new StringBuilder();
                    }
                    output.add(String.valueOf(c));
                    continue;
                }
            }
            numBuilder.append(c);
        }
        if (numBuilder.length() > 0) {
            String str = numBuilder.toString();
            Checks.checkExpression(str, "toString(...)");
            output.add(str);
        }
        ArrayList<String> outputFormatted = new ArrayList<>(IterableUtils.sizeOrDefault(output));
        Iterator<String> it = output.iterator();
        while (it.hasNext()) {
            /*
            if (decimal), process decimal

            else, add group separator

            store
             */
            String next = it.next();
            String formattedPart;
            // A run that holds the separator is split at its first occurrence. Only the part
            // before it is grouped, and the fraction is copied unchanged. A run that begins with
            // the separator, such as ".5", is kept as it is.
            if (StringUtils.containsText(next, decimalSeparatorSymbol)) {
                Checks.checkParameter(next, "<this>");
                if (next.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                if (next.charAt(0) == decimalSeparatorSymbol.charAt(0)) {
                    formattedPart = next;
                } else {
                    String before = next.substring(0, StringUtils.indexOf(next, decimalSeparatorSymbol, 0, 6));
                    Checks.checkExpression(before, "substring(...)");
                    // The +1 steps over the separator. This relies on the one-character check
                    // above.
                    String after = next.substring(StringUtils.indexOf(next, decimalSeparatorSymbol, 0, 6) + 1);
                    Checks.checkExpression(after, "substring(...)");
                    StringBuilder partBuilder = new StringBuilder();
                    partBuilder.append(groupDigits(before, groupingSeparatorSymbol, numberingSystem == NumberingSystem.INTERNATIONAL));
                    partBuilder.append(decimalSeparatorSymbol);
                    partBuilder.append(after);
                    formattedPart = partBuilder.toString();
                }
            } else {
                // Operator tokens also pass through groupDigits. A single character leaves no room
                // for a separator and comes back unchanged.
                formattedPart = groupDigits(next, groupingSeparatorSymbol, numberingSystem == NumberingSystem.INTERNATIONAL);
            }
            outputFormatted.add(formattedPart);
        }
        StringBuilder outputBuilder = new StringBuilder();
        Iterator<String> it2 = outputFormatted.iterator();
        while (it2.hasNext()) {
            outputBuilder.append(it2.next());
        }
        String outputStr = outputBuilder.toString();
        Checks.checkExpression(outputStr, "toString(...)");
        return outputStr;
    }

    public static boolean sBracketsBalanced;

    /**
     * Appends one ')' at the end for each unmatched '(', so "(1+(2" becomes "(1+(2))". Only the
     * counts are compared, not their order, so ")(" is left alone. Having more ')' than '(' sets
     * sParseError and returns the text unchanged.
     */
    public static String balanceParentheses(String cal) {
        Checks.checkParameter(cal, "calculation");
        int leftBrackets = 0;
        int rightBrackets = 0;
        int length = cal.length();
        for (int i = 0; i < length; i++) {
            if (cal.charAt(i) == '(') {
                leftBrackets++;
            }
            if (cal.charAt(i) == ')') {
                rightBrackets++;
            }
        }
        if (rightBrackets < leftBrackets) {
            int repeat = leftBrackets - rightBrackets;
            int chars = 0;
            while (chars < repeat) {

                cal = cal + ")";
                chars++;
            }
        }
        if (rightBrackets > leftBrackets) {
            sParseError = true;
        }
        return cal;
    }

    /**
     * With groupsOfThree, the text is reversed, cut into chunks of three from the start, joined
     * with separator and reversed back. Separators then fall every three characters counted from
     * the right, so "1234567" becomes "1,234,567". Otherwise the whole part is grouped by the loop
     * further down.
     */
    public static String groupDigits(String number, String separator, boolean groupsOfThree) {
        if (groupsOfThree) {
            Checks.checkParameter(number, "<this>");
            StringBuilder numberBuilder = new StringBuilder(number);
            StringBuilder reversed = numberBuilder.reverse();
            Checks.checkExpression(reversed, "reverse(...)");
            String rev = reversed.toString();
            Checks.checkParameter(rev, "<this>");
            int length = rev.length();
            // The chunk count is rounded up and used only as the list's starting capacity: 7
            // digits give 2 + 1 = 3.
            int threeDigitSubstrings = length / 3;
            int leftoverThreeDigit = length % 3 == 0 ? 0 : 1;
            threeDigitSubstrings += leftoverThreeDigit;
            ArrayList groups = new ArrayList(threeDigitSubstrings);
            int i = 0;
            while (i >= 0 && i < length) {
                // The last chunk may be shorter, so "7654321" gives "765", "432" and "1".
                int to = i + 3;
                int until = to >= 0 && to <= length ? to : length;
                CharSequence subSequenceRev = rev.subSequence(i, until);
                Checks.checkParameter(subSequenceRev, "");
                groups.add(subSequenceRev.toString());
                i = to;
            }
            String joined = JoinUtils.join(groups, separator, null, 62);
            StringBuilder reverseStringBuilder = new StringBuilder(joined);
            StringBuilder reversed2 = reverseStringBuilder.reverse();
            Checks.checkExpression(reversed2, "reverse(...)");
            return reversed2.toString();
        }
        Checks.checkParameter(number, "<this>");
        // A leading minus is removed before grouping and put back at the end, so it never counts
        // as a digit.
        boolean negative = number.startsWith("-");
        if (negative) {
            number = number.substring(1);
            Checks.checkExpression(number, "substring(...)");
        }
        // The delimiter is the single string ".", so the number splits into a whole part and, if
        // there is one, a fraction that is appended back unchanged after grouping.
        String[] strArray = new String[1];
        for (int i = 0; i < 1; i++) {
            strArray[i] = ".";
        }
        String str = strArray[0];
        List parts;
        if (str.length() == 0) {
            parts = Arrays.asList(strArray);
            Checks.checkExpression(parts, "asList(...)");
            DelimiterRanges rangeSequence = new DelimiterRanges(number, new DelimiterMatcher(1, parts));
            IterableSequence rangeIterable = new IterableSequence(rangeSequence);
            int size = IterableUtils.sizeOrDefault(rangeIterable);
            ArrayList destination = new ArrayList(size);
            Iterator iterator = rangeIterable.iterator();
            while (iterator.hasNext()) {
                IntSteps range = (IntSpan) iterator.next();
                Checks.checkParameter(range, "range");
                int endOfSubstring = range.last + 1;
                destination.add(number.subSequence(range.first, endOfSubstring).toString());
            }
            parts = destination;
        } else {
            parts = StringUtils.split(number, str);
        }
        String whole = (String) parts.get(0);
        String fraction = parts.size() > 1 ? (String) parts.get(1) : "";
        int length = whole.length();
        StringBuilder stringBuilder = new StringBuilder();
        int numberOfDigits = 0;
        // Tracing "1234567" from the right: a separator follows 7, 6, 5, another follows 4, 3, and
        // the leading 2, 1 get none because i reaches 0. The reversed builder then reads
        // "12,34,567".
        for (int i = length - 1; -1 < i; i--) {
            stringBuilder.append(whole.charAt(i));
            numberOfDigits++;

            // Walking from the right: a separator after the first three digits, then after every two.
            if ((numberOfDigits == 3)
                    && (i > 0)) {
                stringBuilder.append(separator);
            } else {
                // The length - i > 3 test stops a separator after only two digits of the first
                // group. At i = length - 2 it fails, so counting goes on to three.
                if ((numberOfDigits == 2)
                        && (i > 0)
                        && ((length - i) > 3)) {
                    stringBuilder.append(separator);
                } else {
                    continue;
                }
            }
            // Reached only after a separator has been appended, because the continue above skips
            // the reset.
            numberOfDigits = 0;
        }
        String result = stringBuilder.reverse().toString();
        Checks.checkExpression(result, "toString(...)");
        if (fraction.length() > 0) {
            result = result + "." + fraction;
        }
        if (negative) {
            result = "-" + result;
        }
        return result;
    }

    /**
     * Turns false once the layout-suppression call throws NoSuchMethodError below API 29, so later
     * calls skip it rather than retry.
     */
    public static boolean sTransitionsEnabled = true;

    /**
     * From API 29 the call is made directly. Below that it is tried only while sTransitionsEnabled
     * holds, and a NoSuchMethodError turns it off instead of propagating.
     */
    public static void suppressLayout(ViewGroup viewgroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            LayoutSuppression.suppress(viewgroup, suppress);
        } else
        if (sTransitionsEnabled)
        {
            try
            {
                LayoutSuppression.suppress(viewgroup, suppress);
            }
            catch (NoSuchMethodError error)
            {
                sTransitionsEnabled = false;
            }
        }
    }

    /**
     * Returns element itself when its key equals key, otherwise null.
     */
    public static ContextElement getPolymorphicElement(ContextElement element, ContextKey key) {
        Checks.checkParameter(key, "key");
        if (!Checks.areEqual(element.getKey(), key)) {
            return null;
        }
        return element;
    }

    /**
     * handle must be a ClassHandleImpl, since it is cast. A primitive class is swapped for its
     * wrapper by name, so int.class gives Integer.class and void.class gives Void.class.
     * Non-primitive classes come back unchanged.
     */
    public static final Class wrapPrimitiveClass(ClassHandle handle) {
        Checks.checkParameter(handle, "<this>");
        Class clazz = ((ClassHandleImpl) handle).javaClass();
        if (!clazz.isPrimitive()) {
            return clazz;
        }
        String name = clazz.getName();
        switch (name) {
            case "void":
                clazz = Void.class;
                break;

            case "boolean":
                clazz = Boolean.class;
                break;

            case "int":
                clazz = Integer.class;
                break;

            case "char":
                clazz = Character.class;
                break;

            case "byte":
                clazz = Byte.class;
                break;

            case "short":
                clazz = Short.class;
                break;

            case "long":
                clazz = Long.class;
                break;

            case "float":
                clazz = Float.class;
                break;

            case "double":
                clazz = Double.class;
                break;
        }
        return clazz;
    }

    /**
     * Removing the element's own key leaves the empty context. Any other key leaves the element as
     * the result.
     */
    public static TaskContext minusKey(ContextElement element, ContextKey key) {
        Checks.checkParameter(key, "key");
        return Checks.areEqual(element.getKey(), key) ? EmptyTaskContext.INSTANCE : element;
    }

    public static TaskContext plus(ContextElement element, TaskContext context) {
        Checks.checkParameter(context, "context");
        return foldCoroutineContext(element, context);
    }

    /**
     * Adding the empty context returns c itself. Otherwise context is folded, starting from c,
     * with ContextCombiner.INSTANCE, and the fold's result is the combined context; plus delegates
     * here.
     */
    public static TaskContext foldCoroutineContext(TaskContext c, TaskContext context) {
        Checks.checkParameter(context, "context");
        if (context != EmptyTaskContext.INSTANCE) {
            c = (TaskContext) context.fold(c, ContextCombiner.INSTANCE);
        }
        return c;
    }

    /**
     * Only a ContextResumeHandle is intercepted; any other handle is returned as given. On first
     * use the interceptor is looked up under InterceptorKey and must be a Dispatcher, as it is
     * cast. The handle is wrapped in a DispatchedHandle when an interceptor exists. The result is
     * cached in completion.intercepted, so later calls return the same object.
     */
    public static ResumeHandle intercepted(ResumeHandle continuation) {
        Checks.checkParameter(continuation, "<this>");
        ContextResumeHandle completion = null;
        if (continuation instanceof ContextResumeHandle) {
            completion = (ContextResumeHandle) continuation;
        }
        if (completion != null) {
            continuation = completion.intercepted;
            if (continuation == null) {
                TaskContext context = completion.context;
                Checks.checkNotNull(context);
                ResumeInterceptor interceptor = (ResumeInterceptor) context.get(InterceptorKey.INSTANCE);
                ResumeHandle result;
                if (interceptor != null) {
                    result = new DispatchedHandle((Dispatcher) interceptor, completion);
                } else {
                    result = completion;
                }
                completion.intercepted = result;
                continuation = result;
            }
        }
        return continuation;
    }

    /**
     * A block that is itself a BaseResumeHandle builds its own continuation. Any other block is
     * wrapped in a starter: EmptyContextStarter when probeCompletion's context is the empty one,
     * and otherwise ContextStarter, which also keeps that context.
     */
    public static ResumeHandle createContinuation(ResumeHandle completion, ResumeHandle probeCompletion, BinaryFunction block) {
        ResumeHandle continuation;
        Checks.checkParameter(block, "<this>");
        if (block instanceof BaseResumeHandle) {
            continuation = ((BaseResumeHandle) block).create(completion, probeCompletion);
        } else {
            TaskContext coroutineContext = probeCompletion.getContext();
            continuation = (coroutineContext == EmptyTaskContext.INSTANCE)
                    ? new EmptyContextStarter(probeCompletion, completion, block)
                    : new ContextStarter(probeCompletion, coroutineContext, block, completion);
        }
        return continuation;
    }

    /**
     * Inserts c before position i, so insertChar('x', 1, "ab") gives "axb". i may range from 0 to
     * str.length(); outside that, StringBuilder.insert throws StringIndexOutOfBoundsException.
     */
    public static String insertChar(char c, int i, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.insert(i, c);
        String result = sb.toString();
        Checks.checkExpression(result, "toString(...)");
        return result;
    }

    /**
     * These abstract methods have no body in this class. A subclass decides how a PendingFuture's
     * listener, value and waiter links and a waiter's thread are updated.
     */
    public abstract boolean casListener(PendingFuture future, FutureListener listener);

    public abstract boolean casValue(PendingFuture future, Object expect, Object update);

    public abstract boolean casWaiter(PendingFuture future, FutureWaiter expect, FutureWaiter update);

    public abstract void setNextWaiter(FutureWaiter waiter, FutureWaiter next);

    public abstract void setWaiterThread(FutureWaiter waiter, Thread thread);

    /**
     * Set to true by expandPercentages and balanceParentheses on malformed input and never cleared
     * by them, so callers reset it before each parse.
     */
    public static boolean sParseError;
    public static boolean sUnused;
    public static boolean sUnusedFlag;
    public static boolean sUnusedState;
}
