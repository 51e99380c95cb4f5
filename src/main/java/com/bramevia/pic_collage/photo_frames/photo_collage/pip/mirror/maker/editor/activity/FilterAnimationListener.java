/*
 * Runs when a filter thumbnail's click animation ends: it applies the filter picked by filterIndex
 * to the activity's working bitmap, stores the result in tempBitmap and shows a filtered image,
 * then copies tempBitmap into shared collage state chosen by the activity's editMode. Indices 0 to
 * 12 each select one filter method; any other index leaves tempBitmap as it was, yet the
 * write-back still runs with that earlier bitmap. The write-back goes to static fields of
 * CrossCollageActivity, CollageGalleryActivity and CollageResources, so other screens see the
 * filtered bitmap without being handed it.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity;

import android.view.animation.Animation;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossCollageActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;

import collage.editor.CollageResources;

class FilterAnimationListener implements Animation.AnimationListener {

    /**
     * Which of the thirteen filter branches to run, 0 to 12.
     */
    final int filterIndex;
    /**
     * Gives access to the activity and its filterEffects.
     */
    final ImageActivity.FilterAdapter adapter;
    FilterAnimationListener(ImageActivity.FilterAdapter filterAdapter, int i) {
        this.adapter = filterAdapter;
        this.filterIndex = i;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Same object as adapter.activity, so tempBitmap written through context is the field
        // later read through adapter.activity.
        ImageActivity context = adapter.activity;
        // With no working bitmap nothing is filtered, shown or written back.
        if (context.workingBitmap!=null){
            int val = filterIndex;
            if (val == 0){
                // Each branch calls the filter twice: the first result goes to tempBitmap, and a
                // second, separately computed result is what the image view shows.
                context.tempBitmap = adapter.filterEffects.firstFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.firstFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 1){
                context.tempBitmap  = adapter.filterEffects.secondFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.secondFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 2){
                context.tempBitmap = adapter.filterEffects.thirdFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.thirdFilter(adapter.activity, adapter.activity.workingBitmap));
            } else if (val == 3){
                context.tempBitmap = adapter.filterEffects.fourthFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.fourthFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 4){
                context.tempBitmap = adapter.filterEffects.fifthFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.fifthFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 5){
                context.tempBitmap = adapter.filterEffects.sixthFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.sixthFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 6){
                context.tempBitmap = adapter.filterEffects.seventhFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.seventhFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 7){
                context.tempBitmap = adapter.filterEffects.eighthFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.eighthFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 8){
                context.tempBitmap = adapter.filterEffects.ninthFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.ninthFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 9){
                context.tempBitmap = adapter.filterEffects.tenthFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.tenthFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 10){
                context.tempBitmap = adapter.filterEffects.eleventhFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.eleventhFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if (val == 11){
                context.tempBitmap = adapter.filterEffects.twelfthFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.twelfthFilter(adapter.activity, adapter.activity.workingBitmap));
            }else if(val == 12){
                context.tempBitmap = adapter.filterEffects.thirteenthFilter(adapter.activity, adapter.activity.workingBitmap);
                adapter.activity.imageView.setImageBitmap(adapter.filterEffects.thirteenthFilter(adapter.activity, adapter.activity.workingBitmap));
            }
            // editMode 0 updates the live cross collage; 1 to 9 and 11 each update one fixed slot;
            // any other value only changes the preview and tempBitmap.
            if (adapter.activity.editMode==0){
                // Without a puzzle view there is nothing to update, so the whole write-back for
                // this mode is skipped.
                if (CrossCollageActivity.puzzleView==null){
                    return;
                }
                CrossCollageActivity.sharedBitmap = adapter.activity.tempBitmap;
                // With several selected images the slot at listPosition is replaced; with one or
                // none, slot 0 is replaced and defaultBitmap1 updated. set needs the index to
                // exist, so an empty list throws.
                if (CollageGalleryActivity.selectedBitmaps.size()> 1) {
                    CollageGalleryActivity.selectedBitmaps.set(adapter.activity.listPosition, adapter.activity.tempBitmap);
                } else {
                    CollageGalleryActivity.selectedBitmaps.set(0, adapter.activity.tempBitmap);
                    CollageResources.defaultBitmap1=adapter.activity.tempBitmap;
                }
                // Swaps the bitmap into the puzzle view and invalidates it so it redraws with the
                // filter applied.
                CrossCollageActivity.puzzleView.replaceBitmap(adapter.activity.tempBitmap);
                CrossCollageActivity.puzzleView.invalidate();

                // Mirrors the result into the default bitmap for the slot, listPosition 0 to 8
                // mapping to defaultBitmap1 to defaultBitmap9; e.g. listPosition 2 with three
                // selected images writes selectedBitmaps index 2 and defaultBitmap3. Positions
                // outside 0 to 8 update no default bitmap.
                if (adapter.activity.listPosition==0){
                    CollageResources.defaultBitmap1=adapter.activity.tempBitmap;
                }else if (adapter.activity.listPosition==1){
                    CollageResources.defaultBitmap2=adapter.activity.tempBitmap;
                }else if (adapter.activity.listPosition==2){
                    CollageResources.defaultBitmap3=adapter.activity.tempBitmap;
                }else if (adapter.activity.listPosition==3){
                    CollageResources.defaultBitmap4=adapter.activity.tempBitmap;
                }else if (adapter.activity.listPosition==4){
                    CollageResources.defaultBitmap5=adapter.activity.tempBitmap;
                }else if (adapter.activity.listPosition==5){
                    CollageResources.defaultBitmap6=adapter.activity.tempBitmap;
                }else if (adapter.activity.listPosition==6){
                    CollageResources.defaultBitmap7=adapter.activity.tempBitmap;
                }else if (adapter.activity.listPosition==7){
                    CollageResources.defaultBitmap8=adapter.activity.tempBitmap;
                }else if (adapter.activity.listPosition==8){
                    CollageResources.defaultBitmap9=adapter.activity.tempBitmap;
                }

            }else if (adapter.activity.editMode==1){
                // Modes 1 to 9 each own one slot: editMode n writes selectedBitmaps index n-1 and
                // defaultBitmapN, and only when that default bitmap is already non-null; e.g.
                // editMode 4 writes index 3 and defaultBitmap4.
                if (CollageResources.defaultBitmap1==null){
                    return;
                }
                // set replaces an existing element and does not grow the list, so the list must
                // already hold index 0.
                CollageGalleryActivity.selectedBitmaps.set(0,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap1=adapter.activity.tempBitmap;
            }else if (adapter.activity.editMode==2){
                if (CollageResources.defaultBitmap2==null){
                    return;
                }
                CollageGalleryActivity.selectedBitmaps.set(1,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap2=adapter.activity.tempBitmap;
            }
            else if (adapter.activity.editMode==3){
                if (CollageResources.defaultBitmap3==null){
                    return;
                }
                CollageGalleryActivity.selectedBitmaps.set(2,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap3=adapter.activity.tempBitmap;
            }
            else if (adapter.activity.editMode==4){
                if (CollageResources.defaultBitmap4==null){
                    return;
                }
                CollageGalleryActivity.selectedBitmaps.set(3,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap4=adapter.activity.tempBitmap;
            }
            else if (adapter.activity.editMode==5){
                if (CollageResources.defaultBitmap5==null){
                    return;
                }
                CollageGalleryActivity.selectedBitmaps.set(4,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap5=adapter.activity.tempBitmap;
            }
            else if (adapter.activity.editMode==6){
                if (CollageResources.defaultBitmap6==null){
                    return;
                }
                CollageGalleryActivity.selectedBitmaps.set(5,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap6=adapter.activity.tempBitmap;
            }
            else if (adapter.activity.editMode==7){
                if (CollageResources.defaultBitmap7==null){
                    return;
                }
                CollageGalleryActivity.selectedBitmaps.set(6,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap7=adapter.activity.tempBitmap;
            }
            else if (adapter.activity.editMode==8){
                if (CollageResources.defaultBitmap8==null){
                    return;
                }
                CollageGalleryActivity.selectedBitmaps.set(7,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap8=adapter.activity.tempBitmap;
            }
            else if (adapter.activity.editMode==9){
                // editMode 9 is the last numbered slot, writing index 8 and defaultBitmap9;
                // editMode 10 matches no branch and writes nothing.
                if (CollageResources.defaultBitmap9==null){
                    return;
                }
                CollageGalleryActivity.selectedBitmaps.set(8,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap9=adapter.activity.tempBitmap;
            }
            else if (adapter.activity.editMode==11){
                // editMode 11 behaves exactly like editMode 1: the same null check, slot 0 and
                // defaultBitmap1.
                if (CollageResources.defaultBitmap1==null){
                    return;
                }
                CollageGalleryActivity.selectedBitmaps.set(0,adapter.activity.tempBitmap);
                CollageResources.defaultBitmap1=adapter.activity.tempBitmap;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
