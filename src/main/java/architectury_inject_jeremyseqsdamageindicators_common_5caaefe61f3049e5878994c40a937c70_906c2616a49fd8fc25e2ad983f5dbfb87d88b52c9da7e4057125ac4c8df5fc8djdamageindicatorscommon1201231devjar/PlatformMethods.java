/*
 * Answers which loader platform this build targets by always returning the constant string
 * "fabric" from a static method.
 */
package architectury_inject_jeremyseqsdamageindicators_common_5caaefe61f3049e5878994c40a937c70_906c2616a49fd8fc25e2ad983f5dbfb87d88b52c9da7e4057125ac4c8df5fc8djdamageindicatorscommon1201231devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
