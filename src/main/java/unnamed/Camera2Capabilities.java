/*
 * Builds the capability sets of one Camera2 device from its CameraCharacteristics and stores them
 * in the collections and values inherited from CameraOptions, all inside the constructor. Raw
 * Camera2 constants pass through Camera2Mapper, and constants it cannot map are skipped. Facing is
 * gathered from every camera on the manager, while everything else comes from the characteristics
 * of cameraId. Construction throws when the device reports no stream configuration map, or does
 * not list outputClass among its output formats, so a caller gets either a filled object or none.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.engine.mappers.Camera2Mapper;
import com.otaliastudios.cameraview.internal.CamcorderProfiles;
import com.otaliastudios.cameraview.size.AspectRatio;

import java.util.Set;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Capabilities extends CameraOptions {
    /**
     * flipSizes swaps width and height of every picture and video size stored. outputClass is the
     * image format whose output sizes become the picture sizes. Errors from the manager propagate
     * as CameraAccessException.
     */
    public Camera2Capabilities(@NonNull CameraManager manager,
                        @NonNull String cameraId,
                        boolean flipSizes,
                        int outputClass) throws CameraAccessException {
        // Elements
        Camera2Mapper mapper = Camera2Mapper.get();
        CameraCharacteristics c = manager.getCameraCharacteristics(cameraId);

        // Facing
        for (String id : manager.getCameraIdList()) {
            // Every camera id is queried, so the facing set covers all lenses on the device, not
            // only cameraId.
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (lensFacing != null) {
                Facing facing = mapper.unmapFacing(lensFacing);
                if (facing != null) {
                    supportedFacing.add(facing);
                }
            }
        }

        // White balance modes
        for (int mode : c.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)) {
            // Modes the mapper returns null for are left out of the set.
            WhiteBalance whiteBalance = mapper.unmapWhiteBalance(mode);
            if (whiteBalance != null) {
                supportedWhiteBalance.add(whiteBalance);
            }
        }

        // Flash modes
        supportedFlash.add(Flash.OFF);
        // Flash.OFF is added before this check, so a camera without a flash unit reports OFF as
        // its only flash mode.
        Boolean hasFlashUnit = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (hasFlashUnit != null && hasFlashUnit) {
            for (int mode : c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)) {
                // One AE mode can map to several flash values, so the whole returned set is added.
                Set<Flash> modes = mapper.unmapFlash(mode);
                this.supportedFlash.addAll(modes);
            }
        }

        // Scene modes
        supportedHdr.add(Hdr.OFF);
        // Hdr.OFF is added first; scene modes add only values the mapper recognises.
        for (int mode : c.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES)) {
            Hdr sceneMode = mapper.unmapHdr(mode);
            if (sceneMode != null) {
                supportedHdr.add(sceneMode);
            }
        }

        // Digital zoom features
        Float maxDigitalZoom = c.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxDigitalZoom != null) {
            // A maximum of exactly 1 means no digital zoom. When the key is missing, zoomSupported
            // keeps its inherited value.
            this.zoomSupported = maxDigitalZoom > 1F;
        }

        // Focus areas
        Integer maxAfRegions = c.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Integer maxAeRegions = c.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        Integer maxAwbRegions = c.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        // Any metering region support counts: a camera with AE or AWB regions but no AF regions
        // still gets true.
        this.autoFocusSupported = (maxAfRegions != null && maxAfRegions > 0) ||
                (maxAeRegions != null && maxAeRegions > 0) ||
                (maxAwbRegions != null && maxAwbRegions > 0);

        // Exposures
        Range<Integer> compensationRange = c.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational compensationStep = c.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        if (compensationRange != null && compensationStep != null) {
            float stepValue = compensationStep.floatValue();
            // A zero step would divide by zero, so in that case the bounds keep their inherited
            // values.
            if (stepValue != 0F) {
                // Each bound is the raw range end divided by the step as a float, for example a
                // lower end of -6 with a step of 1/3 gives -18.
                this.exposureCorrectionMinValue = compensationRange.getLower() / stepValue;
                this.exposureCorrectionMaxValue = compensationRange.getUpper() / stepValue;
            }
        }
        // Both bounds must be nonzero, so a range with one end at 0 is reported as unsupported.
        this.exposureCorrectionSupported = exposureCorrectionMinValue != 0F && exposureCorrectionMaxValue != 0F;

        // Formats
        StreamConfigurationMap streamMap = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamMap == null) {
            // Every step below reads formats and sizes from this map, so construction cannot
            // continue without it.
            throw new RuntimeException("StreamConfigurationMap is null. Should not happen.");
        }
        int[] formats = streamMap.getOutputFormats();
        boolean outputFormatValid = false;
        // Only an exact match of the format constant counts; if none matches, the constructor
        // fails with IllegalStateException.
        for (int format : formats) {
            if (format == outputClass) {
                outputFormatValid = true;
                break;
            }
        }
        if (!outputFormatValid) {
            throw new IllegalStateException("Picture format not supported: " + outputClass);
        }

        // Handle multiple picture formats (note it's not about JPEG/DNG)
        for (Size s : streamMap.getOutputSizes(outputClass)) {
            // With flipSizes, a 4000x3000 stream size is stored as 3000x4000, and its aspect ratio
            // as 3:4.
            int width = flipSizes ? s.getHeight() : s.getWidth();
            int height = flipSizes ? s.getWidth() : s.getHeight();
            supportedPictureSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
            supportedPictureAspectRatio.add(AspectRatio.of(width, height));
        }

        // Handle video recording supported resolutions.
        CamcorderProfile profile = CamcorderProfiles.get(cameraId, new com.otaliastudios.cameraview.size.Size(Integer.MAX_VALUE, Integer.MAX_VALUE));
        // The profile returned for an unbounded target size supplies the frame width and height
        // that cap the video sizes below.
        com.otaliastudios.cameraview.size.Size maxRecording = new com.otaliastudios.cameraview.size.Size(profile.videoFrameWidth, profile.videoFrameHeight);
        for (Size s : streamMap.getOutputSizes(MediaRecorder.class)) {
            // The cap is compared with the unflipped stream size, before any swap, so both sides
            // use the same orientation.
            if (s.getWidth() <= maxRecording.getWidth() && s.getHeight() <= maxRecording.getHeight()) {
                int width = flipSizes ? s.getHeight() : s.getWidth();
                int height = flipSizes ? s.getWidth() : s.getHeight();
                supportedVideoSizes.add(new com.otaliastudios.cameraview.size.Size(width, height));
                supportedVideoAspectRatio.add(AspectRatio.of(width, height));
            }
        }

        // Handle FPS range
        Range<Integer>[] fpsRanges = c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (fpsRanges != null) {
            // Starting from the extreme floats lets the first range set both values; for ranges
            // [15,30] and [24,60] the result is min 15 and max 60.
            this.previewFrameRateMinValue = Float.MAX_VALUE;
            this.previewFrameRateMaxValue = -Float.MAX_VALUE;
            for (Range<Integer> range : fpsRanges) {
                this.previewFrameRateMinValue = Math.min(this.previewFrameRateMinValue, range.getLower());
                this.previewFrameRateMaxValue = Math.max(this.previewFrameRateMaxValue, range.getUpper());
            }
        } else {
            // Without the key, both values are 0.
            this.previewFrameRateMinValue = this.previewFrameRateMaxValue = 0F;
        }

        // Can handle multiple picture formats
        this.supportedPictureFormats.add(PictureFormat.JPEG);
        // RAW capability allows DNG pictures
        int[] capabilities = c.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            for (int capability : capabilities) {
                // DNG is offered only when the RAW capability is listed, while JPEG is added
                // unconditionally above.
                if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
                    this.supportedPictureFormats.add(PictureFormat.DNG);
                }
            }
        }

        // Available preview formats.
        this.supportedFrameProcessingFormats.add(ImageFormat.YUV_420_888);
        for (int format : streamMap.getOutputFormats()) {
            // getBitsPerPixel returns -1 for formats with no defined size per pixel, so those are
            // skipped, while YUV_420_888, added above, stays.
            int bpp = ImageFormat.getBitsPerPixel(format);
            if (bpp > 0) {
                this.supportedFrameProcessingFormats.add(format);
            }
        }
    }
}
