package app.animation;

/**
 * Marks a class that drives one animation run and reports it to an {@link AnimationCallback}.
 */
public interface AnimationController {
}
